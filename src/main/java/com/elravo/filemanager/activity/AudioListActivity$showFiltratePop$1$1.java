package com.elravo.filemanager.activity;

import com.elravo.filemanager.dialog.SelectViewLayoutDialog;

/** Layout listener of the audio list: one column for a list, three for a grid. */
public final class AudioListActivity$showFiltratePop$1$1 implements SelectViewLayoutDialog.OnLayoutSelectListener {
    public final AudioListActivity activity;

    public AudioListActivity$showFiltratePop$1$1(AudioListActivity act) {
        this.activity = act;
    }

    @Override
    public void onLayoutSelect(boolean grid) {
        activity.binding.gvAudio.setNumColumns(grid ? 3 : 1);
    }
}
