package com.zp.z_file.content;

/**
 * Stand-in for the file-manager library's file bean: one file found on storage, with its name,
 * size in bytes and last-modified time.
 */
public class ZFileBean {
    private final String fileName;
    private final long size;
    private final long date;

    public ZFileBean(String fileName, long size, long date) {
        this.fileName = fileName;
        this.size = size;
        this.date = date;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }
}
