/*
 * Holds the result of one finished screenshot scan; SmartPictureActivity builds it on the worker
 * thread and only reads it afterwards, and a null cover path means there is nothing to open.
 */
package com.elravo.filemanager.bean;

/** The screenshots summary: their total size as text (empty when there are none) and the newest one. */
public class ScreenshotsInfo {
    private final String totalFileSize;
    private final String coverPath;

    public ScreenshotsInfo(String totalFileSize, String coverPath) {
        this.totalFileSize = totalFileSize;
        this.coverPath = coverPath;
    }

    public String getTotalFileSize() {
        return totalFileSize;
    }

    public String getCoverPath() {
        return coverPath;
    }
}
