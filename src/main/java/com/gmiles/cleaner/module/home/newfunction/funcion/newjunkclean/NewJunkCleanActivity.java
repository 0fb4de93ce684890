/*
 * Gathers junk files off the main thread, then on the UI thread shows the total in the finish view
 * and runs JunkCleanStartTask. When the view asks for storage access, requestAccess opens the
 * matching system screen, and whatever the user does there, the scan runs again on return. Each
 * scan's Future replaces the one in the scan field.
 */
package com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;

import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkScanFinishView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.JunkCleanStartTask;

/**
 * Scans the app cache folders (Android/data/{@literal *}/cache) and DCIM/.thumbnails under the SD
 * root, shows what it found and hands over to JunkCleanStartTask.
 */
public class NewJunkCleanActivity extends Activity {
    static final int REQUEST_ACCESS = 1;
    static final String DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
    public NewJunkScanFinishView finishView;
    public Future<?> scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_junk);
        finishView = findViewById(R.id.clean_junk_view);
        startScan();
    }

    void startScan() {
        String root = CommonApp.get().getSdRootPositionPath();
        FutureTask<Void> task = new FutureTask<>(() -> {
            List<File> junk = new ArrayList<>();
            // listFiles returns null when Android/data is missing or unreadable; then only the
            // thumbnails folder is scanned.
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps != null) {
                for (File app : apps) {
                    collect(new File(app, "cache"), junk);
                }
            }
            collect(new File(root, "DCIM/.thumbnails"), junk);
            // Views may only change on the UI thread; showResult runs first so the result is in
            // place before the start task runs.
            runOnUiThread(() -> {
                finishView.showResult(root, junk);
                runStartTask();
            });
        }, null);
        scan = task;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    /**
     * Depth-first: adds every regular file under dir, hidden ones included, and returns without
     * adding anything when dir is missing or unreadable. For cache/a.tmp and cache/x/b.tmp, both
     * files are added.
     */
    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                out.add(file);
            }
        }
    }

    public void runStartTask() {
        new JunkCleanStartTask(finishView, this).run();
    }

    /** Asks for all-files access first if it is missing, else for the Android/data folder. */
    public void requestAccess() {
        Intent intent;
        // On Android 11 and later without all-files access, the settings page for this package
        // comes first; otherwise the folder picker opens at the Android/data tree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    .putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(DATA_TREE));
        }
        startActivityForResult(intent, REQUEST_ACCESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ACCESS) {
            return;
        }
        // A picked folder's grant is made persistable so it lasts past a restart; a cancel or an
        // empty result takes nothing.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Rescans in every case, so the shown result matches whatever access now exists.
        startScan();
    }
}
