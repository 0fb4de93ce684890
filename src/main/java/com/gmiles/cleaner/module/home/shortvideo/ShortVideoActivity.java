/*
 * Walks external storage on a pool thread and buckets video files by parent folder path. Each
 * bucket becomes a folder node whose children are leaf nodes for its videos. The finished list
 * replaces the adapter's data on the UI thread; until then the list is empty.
 */
package com.gmiles.cleaner.module.home.shortvideo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import com.gmiles.cleaner.module.home.shortvideo.adapter.ShortVideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import unnamed.ExpandableNode;

/** Lists the video files on external storage grouped by folder. */
public class ShortVideoActivity extends Activity {
    public ShortVideoAdapter adapter;
    public Future<?> scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        adapter = new ShortVideoAdapter(new ArrayList<>());
        list.setAdapter(adapter);
        File root = Environment.getExternalStorageDirectory();
        FutureTask<Void> task = new FutureTask<>(() -> {
            // The TreeMap keys are folder paths, so groups come out sorted by path.
            Map<String, List<File>> byFolder = new TreeMap<>();
            collect(root, byFolder);
            List<ExpandableNode> groups = new ArrayList<>();
            for (List<File> files : byFolder.values()) {
                List<ExpandableNode> videos = new ArrayList<>();
                long size = 0;
                for (File file : files) {
                    videos.add(new ExpandableNode(file.getName(), file.length(), null));
                    // For example, videos of 3 MB and 5 MB give the folder node a size of 8 MB.
                    size += file.length();
                }
                // A bucket is created only when its first file is added, so files.get(0) always
                // exists. The title is just the folder's own name, so two folders both named
                // Camera look alike.
                groups.add(new ExpandableNode(files.get(0).getParentFile().getName(), size, videos));
            }
            runOnUiThread(() -> adapter.setNewData(groups));
        }, null);
        scan = task;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    private static void collect(File dir, Map<String, List<File>> byFolder) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercased once, so both the dot test and the extension match ignore case: CLIP.MP4
            // matches. Files and folders whose names start with a dot are skipped along with their
            // contents.
            String name = file.getName().toLowerCase(Locale.US);
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collect(file, byFolder);
            } else if (name.matches(".*\\.(mp4|3gp|mkv|webm|mov|avi|flv)")) {
                List<File> videos = byFolder.get(dir.getPath());
                if (videos == null) {
                    videos = new ArrayList<>();
                    byFolder.put(dir.getPath(), videos);
                }
                videos.add(file);
            }
        }
    }
}
