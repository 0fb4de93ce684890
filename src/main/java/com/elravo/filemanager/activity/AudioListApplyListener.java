/*
 * Filters the search result against the size and age bounds held in AudioListActivity and shows
 * what passes, re-sorted by the activity's current order.
 */
package com.elravo.filemanager.activity;

import com.elravo.filemanager.dialog.FilterDialog;
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;

/** Apply listener of the audio list: shows only the files within the chosen size and age bounds. */
public final class AudioListApplyListener implements FilterDialog.OnApplyListener {
    public final AudioListActivity activity;
    public final ArrayList<ZFileBean> files;

    public AudioListApplyListener(AudioListActivity act, ArrayList<ZFileBean> files) {
        this.activity = act;
        this.files = files;
    }

    @Override
    public void onApply() {
        // Taken once so every file is measured against the same moment.
        long now = System.currentTimeMillis();
        ArrayList<ZFileBean> passing = new ArrayList<>();
        for (ZFileBean file : files) {
            // A least size of 0 passes every file, since a file's length is never negative.
            boolean bigEnough = file.getSize() >= activity.filterMinSize;
            // A 0 bound lets every file through; e.g. with 7 days (604,800,000 ms), a file
            // modified 8 days ago is 691,200,000 ms old and is dropped, while a file dated in the
            // future has a negative age and passes.
            boolean newEnough = activity.filterMaxAge == 0 || now - file.getDate() <= activity.filterMaxAge;
            if (bigEnough && newEnough) {
                passing.add(file);
            }
        }
        activity.showFiles(passing);
    }
}
