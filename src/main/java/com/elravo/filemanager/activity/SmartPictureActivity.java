/*
 * Scans the two usual screenshot folders on a worker thread, sums the sizes of their image files
 * and picks the most recently modified one as the cover. The result comes back through
 * Handlers.post: it is stored in screenshotsInfo first and only then handed to the observer. A
 * click opens that newest image, preferring its media store URI, and does nothing until a result
 * with a cover exists.
 */
package com.elravo.filemanager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.elravo.filemanager.R;
import com.elravo.filemanager.bean.ScreenshotsInfo;
import com.elravo.filemanager.databinding.ActivitySmartPictureBinding;

import java.io.File;
import java.util.Locale;

import unnamed.Handlers;
import unnamed.ScreenshotInfoObserver;

/** Sums up the screenshots on external storage: their total size and the newest one as a cover. */
public class SmartPictureActivity extends Activity implements View.OnClickListener {
    /**
     * Relative to external storage, e.g. Pictures/Screenshots and DCIM/Screenshots; images from
     * both are summed into one total.
     */
    private static final String[] SCREENSHOT_DIRS = {
            Environment.DIRECTORY_PICTURES + "/Screenshots", Environment.DIRECTORY_DCIM + "/Screenshots"};

    public ActivitySmartPictureBinding binding;
    /** The last summary handed to the observer; null until the search ends. */
    public ScreenshotsInfo screenshotsInfo;
    private final Observer<ScreenshotsInfo> observer = new ScreenshotInfoObserver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmartPictureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadScreenshots();
    }

    private void loadScreenshots() {
        File root = Environment.getExternalStorageDirectory();
        // The worker thread formats the size with the application context, not with the activity.
        Context app = getApplicationContext();
        new Thread(() -> {
            long total = 0;
            File newest = null;
            for (String dir : SCREENSHOT_DIRS) {
                File[] files = new File(root, dir).listFiles();
                // listFiles gives null for a folder that is missing or unreadable, which then just
                // adds nothing.
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    if (file.isFile() && isImage(file.getName())) {
                        total += file.length();
                        // Only a strictly newer file replaces the cover, so on equal times the
                        // first one found stays.
                        if (newest == null || file.lastModified() > newest.lastModified()) {
                            newest = file;
                        }
                    }
                }
            }
            // With no image found, the size is empty and the cover is null, which onClick treats
            // as nothing to open.
            ScreenshotsInfo info = newest == null ? new ScreenshotsInfo("", null)
                    : new ScreenshotsInfo(Formatter.formatFileSize(app, total), newest.getPath());
            Handlers.post(() -> {
                // Stored before the observer runs, so a click handled afterwards sees the same
                // result.
                screenshotsInfo = info;
                observer.onChanged(info);
            });
        }, "screenshot-scan").start();
    }

    /**
     * Case-insensitive; e.g. IMG_1.PNG and shot.webp count, while shot.gif does not.
     */
    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".webp");
    }

    /** layoutScreenshot's click: opens the newest screenshot in an image viewer. */
    @Override
    public void onClick(View v) {
        // Ignores clicks before the search ends and when there is no screenshot.
        if (screenshotsInfo == null || screenshotsInfo.getCoverPath() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(imageUri(screenshotsInfo.getCoverPath()), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.files_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }

    /** The media store's content URI of the image, or a file URI when it is not indexed. */
    private Uri imageUri(String path) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Looks up the row whose DATA column equals the full path and fetches only its id.
        try (Cursor cursor = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            // The query can return null, and try-with-resources skips closing a null resource; the
            // first matching row's id is appended to the images URI.
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        return Uri.fromFile(new File(path));
    }
}
