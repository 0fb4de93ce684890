/*
 * Stores the bounds from FilterDialog in the activity's fields, where AudioListApplyListener reads
 * them; it does not refresh the list itself, since the dialog calls the apply listener right after
 * it.
 */
package com.elravo.filemanager.activity;

import com.elravo.filemanager.dialog.FilterDialog;

/** Filter listener of the audio list: keeps the bounds chosen in FilterDialog. */
public final class AudioListFilterListener implements FilterDialog.OnFilterListener {
    public final AudioListActivity activity;

    public AudioListFilterListener(AudioListActivity act) {
        this.activity = act;
    }

    @Override
    public void onFilter(long minSize, long maxAge) {
        activity.filterMinSize = minSize;
        activity.filterMaxAge = maxAge;
    }
}
