/*
 * Starts a PhotoDuplicateScanner on the shared pool over the storage root, then shows its
 * progress, counts and duplicate groups as they arrive. Reports from the scan thread reach the
 * views two ways: ScanCallback posts them with runOnUiThread, and messages sent to the main-looper
 * handler set the status text or mark the end. Each found group becomes one multi-line text row.
 * The views and the groups adapter are set up before the scan starts, since callbacks may come at
 * once.
 */
package com.gmiles.cleaner.module.home.duplicate.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.R;

import unnamed.PhotoDuplicateScanner;
import unnamed.PhotoInfo;
import unnamed.ScanStatusRunnable;

/** Scans the storage root that CommonApp gives for duplicate photos. */
public class DuplicatePhotoActivity extends Activity {
    public PhotoDuplicateScanner scanner;
    private TextView status;
    private TextView count;
    private ProgressBar progress;
    private ArrayAdapter<String> groups;

    /**
     * Bound to the main looper, so handleMessage may touch the views whatever thread sent the
     * message. Message 1 carries the status text as obj; message 4 means the scan finished.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                status.setText((String) msg.obj);
            } else if (msg.what == 4) {
                // Passing 1 fills the bar to 100, whatever the last reported progress was.
                refreshStatus(1);
                status.setText(getString(R.string.clean_photo_done, groups.getCount()));
            }
        }
    };

    /**
     * Static accessor, so code outside the class can send messages to the private handler.
     */
    public static Handler getScanHandler(DuplicatePhotoActivity activity) {
        return activity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_duplicate);
        status = findViewById(R.id.clean_status);
        count = findViewById(R.id.clean_count);
        progress = findViewById(R.id.clean_progress);
        groups = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.clean_list)).setAdapter(groups);
        String path = CommonApp.get().getSdRootPositionPath();
        scanner = new PhotoDuplicateScanner(new ScanCallback(this), this);
        scanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
    }

    /** Shows the progress (0..1) and the scanner's image count and size. */
    public void refreshStatus(double percent) {
        // The cast truncates: 0.427 becomes 42.7 and then 42.
        progress.setProgress((int) (percent * 100));
        count.setText(getString(R.string.clean_photo_count, scanner.imageCount,
                Formatter.formatShortFileSize(this, scanner.totalSize)));
    }

    void addGroup(PhotoDuplicateScanner.DuplicateGroup group) {
        // The row is the title, then for each photo a new line with its path, two spaces and its
        // resolution.
        StringBuilder text = new StringBuilder(group.title);
        for (PhotoInfo photo : group.getPhotos()) {
            text.append('\n').append(photo.getPath()).append("  ").append(photo.resolution);
        }
        groups.add(text.toString());
    }

    /** Receives the scan's reports on its background thread and hands them to the UI thread. */
    public static class ScanCallback implements PhotoDuplicateScanner.ScanListener {
        public final DuplicatePhotoActivity activity;
        /**
         * volatile, so a value written by the scan thread is seen by code that reads it on another
         * thread.
         */
        public volatile double percent;

        public ScanCallback(DuplicatePhotoActivity activity) {
            this.activity = activity;
        }

        public void onFileScanned(String path, long size) {
            activity.runOnUiThread(new ScanStatusRunnable(this));
        }

        public void onProgress(double percent) {
            this.percent = percent;
            activity.runOnUiThread(new ScanStatusRunnable(this));
        }

        public void onDuplicateGroup(PhotoDuplicateScanner.DuplicateGroup group) {
            activity.runOnUiThread(() -> activity.addGroup(group));
        }
    }
}
