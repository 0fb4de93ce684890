/*
 * Walks a directory tree in the background, finds images by extension and reports photos taken
 * close together in time as duplicate groups. Directories come off the pendingDirs queue one at a
 * time and subdirectories are appended to it, so photos are only compared within their own
 * directory. Status, progress, scanned files and groups go to the listener, and message 4 on the
 * activity's scan handler marks the end.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Message;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PhotoDuplicateScanner extends AsyncTask {
    /**
     * Cast to DuplicatePhotoActivity.ScanCallback wherever it is used, so it must be one; null
     * turns off all reporting.
     */
    public ScanListener listener = null;
    /**
     * Counts every image found, dated or not, and sums their sizes in bytes.
     */
    public int imageCount = 0;
    public long totalSize = 0;
    /**
     * Step count fed to calcProgressPercent: +1 per 20 images in a directory, +5 per 5 photos
     * compared.
     */
    public int progress = 0;
    /**
     * Directories still to scan, taken from the front, so the tree is walked level by level.
     */
    public ArrayList<String> pendingDirs = new ArrayList<>();
    public Context context;

    public interface ScanListener {
    }


    public PhotoDuplicateScanner(ScanListener scanListener, Context context) {
        listener = scanListener;
        this.context = context;
    }


    // Maps the step count onto a 0..1 progress curve that flattens as it grows.
    public final double calcProgressPercent(int count) {
        double percent = 0;
        double x = count;
        // Both branches give atan(1) at 100, since the parabola -0.0001x² + 0.02x reaches 1 there,
        // so the curve is continuous: 50 gives about 0.41, 100 gives 0.5, and large counts
        // approach 1 but never reach it.
        if (x <= 100) {
            percent = Math.atan(-0.0001 * x * x + 0.02 * x);
        } else {
            percent = Math.atan(0.01 * x);
        }
        return 2 * percent / Math.PI;
    }


    /**
     * Returns null when the tag is absent or the file can't be read; such an image still counts in
     * the totals but is left out of duplicate grouping.
     */
    public final String getExifDateTime(File jpgImg) {
        ExifInterface exifIntf;
        String exifDateTimeStr = null;
        try {
            exifIntf = new ExifInterface(jpgImg.getAbsolutePath());
            exifDateTimeStr = exifIntf.getAttribute(ExifInterface.TAG_DATETIME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifDateTimeStr;
    }


    @Override
    public Object doInBackground(Object[] params) {
        String url;
        // Only params[0] is used, as the root path; with no params nothing is scanned, but the end
        // message is still sent.
        if (params != null && params.length > 0) {
            url = (String) params[0];
            pendingDirs.add(url);
        }
        if (params == null || params.length <= 0) {
        } else {
            while (pendingDirs.size() > 0) {
                // Made fresh for each directory, so photos are never compared across directories.
                ArrayList<PhotoInfo> timestampPhotos = new ArrayList<>();
                String dir = pendingDirs.remove(0);
                File f = new File(dir);
                if (f.isDirectory()) {
                    // A hidden directory is skipped with its whole subtree, since its children are
                    // never queued.
                    if (f.isHidden()) {
                        continue;
                    }
                }

                if (listener != null) {
                    DuplicatePhotoActivity.ScanCallback callback = (DuplicatePhotoActivity.ScanCallback) listener;
                    Message message = DuplicatePhotoActivity.getScanHandler(callback.activity).obtainMessage(1);
                    message.obj = String.format("Scanning\uff1a%1$s %2$s", f.getAbsolutePath(), "");
                    DuplicatePhotoActivity.getScanHandler(callback.activity).sendMessage(message);
                    callback.activity.runOnUiThread(new ScanStatusRunnable(callback));
                }

                File[] subFileList = null;
                if (f.isDirectory()) {
                    subFileList = f.listFiles();
                    if (subFileList != null) {
                        int count = 0;
                        for (File subFile : subFileList) {
                            if (subFile.isDirectory()) {
                                pendingDirs.add(subFile.getAbsolutePath());
                                continue;
                            }

                            String extName = "";
                            String filename = subFile.getName();
                            if (filename != null) {
                                // The extension is the text after the last dot, lower-cased, so
                                // photo.JPG gives jpg; a name without a dot is not an image.
                                final int index = filename.lastIndexOf(".");
                                if (index != -1) {
                                    extName = filename.substring(index + 1).toLowerCase();
                                }
                            }
                            boolean isImage = false;
                            if (extName != null && (extName.equals("jpg") || extName.equals("gif") || extName.equals("png") || extName.equals("jpeg")
                                    || extName.equals("bmp") || extName.equals("wbmp") || extName.equals("ico") || extName.equals("jpe"))) {
                                isImage = true;
                            }

                            if (!isImage) {
                                continue;
                            }

                            String exifDateTimeStr = getExifDateTime(subFile);
                            String resolutionStr = null;
                            try {
                                ExifInterface exifIntf = new ExifInterface(subFile.getAbsolutePath());
                                // Gives width X height, such as 4000X3000; a missing tag shows as
                                // null in the text, and a read failure leaves it null.
                                resolutionStr = exifIntf.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) + "X" + exifIntf.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            long len = subFile.length();
                            totalSize += len;
                            imageCount++;

                            // count restarts for each directory, so only every 20th image in it
                            // advances progress and is reported as scanned.
                            ++count;
                            if (count == 20) {
                                ++progress;
                                if (listener != null) {
                                    ((DuplicatePhotoActivity.ScanCallback) listener).onFileScanned(subFile.getAbsolutePath(), subFile.length());

                                    double percent = calcProgressPercent(progress);
                                    ((DuplicatePhotoActivity.ScanCallback) listener).onProgress(percent);
                                }
                                count = 0;
                            }

                            if (exifDateTimeStr != null) {
                                PhotoInfo photo = new PhotoInfo(subFile.getAbsolutePath(), exifDateTimeStr, len, resolutionStr);
                                timestampPhotos.add(photo);
                            }
                        }
                    }
                }
                Object[] sortedPhotos = timestampPhotos.toArray();
                // Ascending timestamp order puts photos taken close together side by side.
                Arrays.sort(sortedPhotos, new TimestampComparator());
                // Fewer than two dated photos in a directory means there is nothing to compare.
                if (sortedPhotos != null && sortedPhotos.length > 1) {
                    PhotoInfo photoA = (PhotoInfo) sortedPhotos[0];
                    PhotoInfo photoB = null;
                    int count = 0;
                    ArrayList<PhotoInfo> duplicatePhotos = new ArrayList<>();
                    duplicatePhotos.add(photoA);

                    for (int i = 1; i < sortedPhotos.length; ++i) {
                        photoB = (PhotoInfo) sortedPhotos[i];

                        if (listener != null) {
                            ((DuplicatePhotoActivity.ScanCallback) listener).onFileScanned(photoB.getPath(), photoB.getSize());
                        }

                        ++count;
                        // Every 5 comparisons, progress jumps by 5 and the thread sleeps 1 ms; an
                        // interrupt is only printed.
                        if (count == 5) {
                            progress += 5;
                            if (listener != null) {
                                double percent = calcProgressPercent(progress);
                                ((DuplicatePhotoActivity.ScanCallback) listener).onProgress(percent);
                            }
                            count = 0;

                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }

                        // A zero timestamp is skipped: it joins no group and does not become
                        // photoA.
                        if (photoB.timestamp == 0) {
                            continue;
                        }

                        // Neighbours in sorted order that lie closer than 5100 apart form one duplicate group.
                        if (photoB.timestamp - photoA.timestamp < 5100) {
                            // The gap is measured from the previous photo, not from the group's
                            // first, so 1000, 5000, 9000 form one group, while in 1000, 4000,
                            // 12000 the gap of 8000 closes the group of two and starts another.
                            duplicatePhotos.add(photoB);

                        } else {
                            // Only groups of two or more are reported, titled with the count, a
                            // space and the photos string resource.
                            if (listener != null && duplicatePhotos.size() > 1) {
                                DuplicateGroup duplicateGroup = new DuplicateGroup(duplicatePhotos.size() + " " + context.getString(R.string.photos), duplicatePhotos);
                                ((DuplicatePhotoActivity.ScanCallback) listener).onDuplicateGroup(duplicateGroup);
                            }
                            // A new list replaces the reported one, so the listener's group is not
                            // changed later; the photo that broke the chain opens the next group.
                            duplicatePhotos = new ArrayList<>();
                            duplicatePhotos.add(photoB);
                        }

                        photoA = photoB;
                    }

                    // Reports the group still open after the loop.
                    if (listener != null && duplicatePhotos.size() > 1) {
                        DuplicateGroup duplicateGroup = new DuplicateGroup(duplicatePhotos.size() + " " + context.getString(R.string.photos), duplicatePhotos);
                        ((DuplicatePhotoActivity.ScanCallback) listener).onDuplicateGroup(duplicateGroup);
                    }
                }
            }
        }

        if (listener != null) {
            DuplicatePhotoActivity.getScanHandler(((DuplicatePhotoActivity.ScanCallback) listener).activity).sendEmptyMessage(4);
        }

        return 0L;
    }


    /**
     * Sorts PhotoInfo entries by ascending timestamp.
     */
    public class TimestampComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            return ((PhotoInfo) o1).timestamp.compareTo(((PhotoInfo) o2).timestamp);
        }
    }


    /**
     * Keeps the given list itself, not a copy, as the photos reported together.
     */
    public static class DuplicateGroup {
        public String title;
        public ArrayList<PhotoInfo> photos;

        public DuplicateGroup(String title, ArrayList<PhotoInfo> photos) {
            this.title = title;
            this.photos = photos;
        }

        public ArrayList<PhotoInfo> getPhotos() {
            return photos;
        }
    }
}
