/*
 * Reads the callback's activity and percent when it runs, not when it is posted, so the screen
 * shows the percent current at that moment.
 */
package unnamed;

import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;

/** Refreshes the duplicate scan's progress, image count and size on the UI thread. */
public class ScanStatusRunnable implements Runnable {
    private final DuplicatePhotoActivity.ScanCallback callback;

    public ScanStatusRunnable(DuplicatePhotoActivity.ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshStatus(callback.percent);
    }
}
