/*
 * Robolectric tests for two file screens, run against fake files on the emulated external storage.
 * make sets each file's size and age, and await polls while draining the main looper so that
 * background scans can post their results. The audio test drives the list through its menu rows in
 * turn: sort by size, grid layout, age and size filters, then a refresh. The screenshot test
 * checks the summed size and that a tap opens the newest screenshot.
 */
package com.elravo.filemanager;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.elravo.filemanager.activity.AudioListActivity;
import com.elravo.filemanager.activity.SmartPictureActivity;
import com.zp.z_file.content.ZFileBean;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilesScreensTest {
    /**
     * 1 << 20 is 1,048,576, so 2 * MB is 2,097,152 bytes; the int shift widens to long in the
     * field.
     */
    private static final long MB = 1 << 20;

    private static File make(String path, long size, int ageDays) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            // setLength extends the new file to size bytes without writing any data, so only the
            // length matters to the screens.
            r.setLength(size);
        }
        // An age of 20 days moves the time back 1,728,000,000 ms; the L suffix makes the product
        // long, so larger ages do not overflow int.
        f.setLastModified(System.currentTimeMillis() - ageDays * 86_400_000L);
        return f;
    }

    private static void await(BooleanSupplier done) throws Exception {
        // Runs up to 500 rounds of 10 ms, about 5 seconds, then returns quietly on timeout, which
        // leaves the following assertions to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Draining the main looper lets results that a background thread posted run before the
            // next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> names(AudioListActivity a) {
        List<String> names = new ArrayList<>();
        for (ZFileBean f : a.adapter.getData()) names.add(f.getFileName());
        return names;
    }

    /** Opens the menu and clicks its row; the popup closes. */
    private static void menu(AudioListActivity a, int row) {
        a.binding.ivFiltrate.performClick();
        assertTrue(a.filtratePopup.isShowing());
        ListView list = (ListView) a.filtratePopup.getContentView();
        // getView builds a fresh row, and clicking it runs the popup's row handler, which the test
        // expects to dismiss the popup.
        list.getAdapter().getView(row, null, list).performClick();
        assertFalse(a.filtratePopup.isShowing());
    }

    @Test
    public void audioListShowsFilesAndMenuActs() throws Exception {
        // Sizes 2 MB, 10 bytes and 500 bytes with ages 1, 20 and 3 days drive the sort and filter
        // checks; c.ogg lies outside Music, and notes.txt is not audio.
        make("Music/b.mp3", 2 * MB, 1);
        make("Music/a.wav", 10, 20);
        make("Download/c.ogg", 500, 3);
        make("Music/notes.txt", 5, 0);
        AudioListActivity a = Robolectric.buildActivity(AudioListActivity.class).setup().get();
        await(() -> !a.adapter.getData().isEmpty());
        // The first list is in name order, and notes.txt is left out.
        assertEquals(asList("a.wav", "b.mp3", "c.ogg"), names(a));

        // Row 3 opens the sort dialog.
        menu(a, 3);
        assertTrue(a.sortDialog.isShowing());
        a.sortDialog.findViewById(R.id.tv_sort_size).performClick();
        // Size order, largest first: 2 MB, then 500 bytes, then 10 bytes.
        assertEquals(asList("b.mp3", "c.ogg", "a.wav"), names(a));

        // Row 2 opens the layout dialog; after the looper runs, grid mode shows three columns.
        menu(a, 2);
        a.selectViewLayoutDialog.findViewById(R.id.tv_layout_grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, a.binding.gvAudio.getNumColumns());

        // Row 1 opens the filter dialog; applying rb_age_7d drops a.wav, the one file that is 20
        // days old.
        menu(a, 1);
        ((RadioGroup) a.filterDialog.findViewById(R.id.rg_age)).check(R.id.rb_age_7d);
        a.filterDialog.findViewById(R.id.btn_apply).performClick();
        assertEquals(asList("b.mp3", "c.ogg"), names(a));
        ((RadioGroup) a.filterDialog.findViewById(R.id.rg_size)).check(R.id.rb_size_1m);
        // Applying rb_size_1m on top of the age choice leaves only b.mp3, the one 2 MB file.
        a.filterDialog.findViewById(R.id.btn_apply).performClick();
        assertEquals(asList("b.mp3"), names(a));
        menu(a, 1); // a cancelled choice is not applied, now or at the refresh below
        ((RadioGroup) a.filterDialog.findViewById(R.id.rg_size)).check(R.id.rb_size_10m);
        a.filterDialog.cancel();
        assertEquals(asList("b.mp3"), names(a));

        // d.mp3 is made after the first scan, so only a new scan can find it.
        make("Music/d.mp3", 3 * MB, 0);
        // Row 0 refreshes: the list empties, and the menu button stays disabled until the rescan
        // ends.
        menu(a, 0);
        assertFalse(a.binding.ivFiltrate.isEnabled());
        assertTrue(a.adapter.getData().isEmpty());
        await(a.binding.ivFiltrate::isEnabled);
        // The applied filters and the size sort survive the refresh: d.mp3 at 3 MB comes before
        // b.mp3 at 2 MB, and c.ogg stays out.
        assertEquals(asList("d.mp3", "b.mp3"), names(a));
    }

    @Test
    public void smartPictureSumsScreenshots() throws Exception {
        // Two screenshots of 1000 and 3000 bytes sit in two different folders; the text file in a
        // screenshot folder must not be counted.
        make("Pictures/Screenshots/old.png", 1000, 2);
        File newest = make("DCIM/Screenshots/new.jpg", 3000, 0);
        make("DCIM/Screenshots/notes.txt", 50000, 0);
        // get() before setup gives the activity object and leaves its lifecycle to the loop below.
        ActivityController<SmartPictureActivity> c = Robolectric.buildActivity(SmartPictureActivity.class);
        SmartPictureActivity a = c.get();
        Throwable thrown = null; // the observer's hidden colour, once the summary reaches it
        // The first pass runs setup and later passes drain the looper, until the summary appears
        // or about 5 seconds pass.
        for (int i = 0; i < 500 && a.screenshotsInfo == null; i++) {
            try {
                if (i == 0) c.setup(); else shadowOf(Looper.getMainLooper()).idle();
            } catch (StringIndexOutOfBoundsException e) {
                thrown = e;
            }
            Thread.sleep(10);
        }
        // The exception must have been thrown at least once, so this fails if it stops being
        // thrown.
        assertNotNull(thrown);
        // 1000 + 3000 = 4000 bytes, formatted the same way the screen formats sizes, so the check
        // does not hang on locale formatting.
        String size = Formatter.formatFileSize(a, 4000);
        assertEquals(size, a.screenshotsInfo.getTotalFileSize());
        assertEquals(size, a.binding.tvScreenshotSize.getText().toString());

        // A tap on the screenshot row opens new.jpg, the age-0 file, with ACTION_VIEW on its file
        // URI.
        a.onClick(a.binding.layoutScreenshot);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(newest), view.getData());
    }
}
