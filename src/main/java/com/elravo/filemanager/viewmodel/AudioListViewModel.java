/*
 * Searches a folder tree for audio files on a new thread for each load, then, through
 * Handlers.post, stores them and runs the caller's callback. collect walks the tree depth first
 * and isAudio decides by file name alone, so file contents are never read.
 */
package com.elravo.filemanager.viewmodel;

import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.Handlers;

/** Finds the audio files under a folder on a worker thread and hands them back on the main thread. */
public class AudioListViewModel {
    private static final String[] AUDIO_EXTENSIONS = {
            ".mp3", ".wav", ".m4a", ".aac", ".flac", ".ogg", ".amr", ".wma", ".opus"};

    private ArrayList<ZFileBean> audioFiles;

    /**
     * The files of the last finished search (one list, refilled by each search, so that holders of
     * it see the new files); null before the first search ends.
     */
    public List<ZFileBean> getAudioFiles() {
        return audioFiles;
    }

    public void load(File root, Runnable onLoaded) {
        new Thread(() -> {
            // Filled only by the worker thread; the stored list is touched only inside the posted
            // block.
            ArrayList<ZFileBean> found = new ArrayList<>();
            collect(root, found);
            Handlers.post(() -> {
                if (audioFiles == null) {
                    audioFiles = found;
                } else {
                    // Cleared and refilled before onLoaded runs, so the callback always sees the
                    // complete new result.
                    audioFiles.clear();
                    audioFiles.addAll(found);
                }
                onLoaded.run();
            });
        }, "audio-scan").start();
    }

    private static void collect(File dir, List<ZFileBean> out) {
        File[] children = dir.listFiles();
        // listFiles gives null for an unreadable folder or for a path that is not a folder, which
        // ends that branch.
        if (children == null) {
            return;
        }
        for (File file : children) {
            if (file.isDirectory()) {
                collect(file, out);
            } else if (isAudio(file.getName())) {
                // Stores the name, the size in bytes and the modification time in milliseconds.
                out.add(new ZFileBean(file.getName(), file.length(), file.lastModified()));
            }
        }
    }

    private static boolean isAudio(String name) {
        // Locale.ROOT keeps lowercasing independent of the device language, so SONG.MP3 matches
        // .mp3.
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : AUDIO_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
