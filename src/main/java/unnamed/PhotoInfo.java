/*
 * Stores a photo's path, size and resolution, and turns its EXIF DateTime text into epoch
 * milliseconds once, in the constructor.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** One scanned photo: its path, size, resolution and the EXIF DateTime as epoch milliseconds. */
public class PhotoInfo {
    /** EXIF DateTime in epoch milliseconds, 0 when it can't be read. */
    public Long timestamp;
    public final String resolution;
    private final String path;
    private final long size;

    public PhotoInfo(String path, String exifDateTime, long size, String resolution) {
        this.path = path;
        this.size = size;
        this.resolution = resolution;
        long time = 0;
        try {
            // EXIF text carries no zone, so it is read in the device's default time zone. Strict
            // parsing rejects values such as month 13 instead of rolling them over.
            SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            format.setLenient(false);
            time = format.parse(exifDateTime).getTime();
        } catch (ParseException | RuntimeException e) {
            // no readable date: stays 0
        }
        timestamp = time;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
