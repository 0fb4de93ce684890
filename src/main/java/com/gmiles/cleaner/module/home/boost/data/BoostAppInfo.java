/*
 * Holds an app's label and package, with a mutable pick flag that BoostActivity reads.
 */
package com.gmiles.cleaner.module.home.boost.data;

/** One launchable installed app of the boost list, and whether it is picked for boosting. */
public class BoostAppInfo {
    public final String label;
    public final String packageName;
    /**
     * Starts true, so every listed app is picked until unticked.
     */
    private boolean checked = true;

    public BoostAppInfo(String label, String packageName) {
        this.label = label;
        this.packageName = packageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
