/*
 * Pairs a menu action with the string resource shown for it; neither changes after construction.
 */
package com.elravo.filemanager.bean;

/** One entry of the audio list's menu: what it does and the text it shows. */
public class FiltrateItem {

    /**
     * The actions of the audio list's menu, which AudioListActivity adds in this order.
     */
    public enum Type { SELECT, FILTER, LAYOUT, SORT }

    private final Type type;
    private final int titleRes;

    public FiltrateItem(Type type, int titleRes) {
        this.type = type;
        this.titleRes = titleRes;
    }

    public Type getType() {
        return type;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
