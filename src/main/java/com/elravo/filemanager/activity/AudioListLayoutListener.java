/*
 * Switches the audio grid between one and three columns when SelectViewLayoutDialog reports a
 * choice; the adapter and its data stay as they are.
 */
package com.elravo.filemanager.activity;

import com.elravo.filemanager.dialog.SelectViewLayoutDialog;

/** Layout listener of the audio list: one column for a list, three for a grid. */
public final class AudioListLayoutListener implements SelectViewLayoutDialog.OnLayoutSelectListener {
    public final AudioListActivity activity;

    public AudioListLayoutListener(AudioListActivity act) {
        this.activity = act;
    }

    @Override
    public void onLayoutSelect(boolean grid) {
        activity.binding.gvAudio.setNumColumns(grid ? 3 : 1);
    }
}
