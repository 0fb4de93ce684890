/*
 * Stores the order chosen in SortDialog in the activity and re-sorts what is on screen right away.
 */
package com.elravo.filemanager.activity;

import com.elravo.filemanager.dialog.SortDialog;

/** Sort listener of the audio list: shows the files on screen in the chosen order. */
public final class AudioListSortListener implements SortDialog.OnSortListener {
    public final AudioListActivity activity;

    public AudioListSortListener(AudioListActivity act) {
        this.activity = act;
    }

    @Override
    public void onSort(int sortType) {
        activity.sortType = sortType;
        // Uses the adapter's current data, so the active filter is kept; showFiles copies it
        // before sorting.
        activity.showFiles(activity.adapter.getData());
    }
}
