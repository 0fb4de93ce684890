/*
 * Robolectric tests for five cleaner screens, each run on files made under the emulated external
 * storage. Helpers make empty files and tiny JPEGs that carry an EXIF date. Each test builds its
 * activity and waits on the screen's background future (scanner or scan). It then drains the main
 * looper so posted results reach the views, and checks views, preferences or started intents.
 */
package com.gmiles.cleaner.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.boost.BoostActivity;
import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.gmiles.cleaner.module.home.resultpage.activity.NewResultPageActivity;
import com.gmiles.cleaner.module.home.shortvideo.ShortVideoActivity;
import com.gmiles.cleaner.utils.CommonSettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class CleanScreensTest {
    /**
     * The emulated external storage root; every path below is relative to it.
     */
    final File root = Environment.getExternalStorageDirectory();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    File file(String path) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        // createNewFile leaves an existing file alone, so a path used twice keeps its content.
        f.createNewFile();
        return f;
    }

    void jpeg(String path, String date) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file(path))) {
            // Every photo has the same blank 4x4 pixels, so the test relies on the EXIF date and
            // the folder to tell the photos apart.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(root + "/" + path);
        // TAG_DATETIME uses the EXIF year:month:day hour:minute:second form; saveAttributes
        // rewrites the file with it.
        exif.setAttribute(ExifInterface.TAG_DATETIME, date);
        exif.saveAttributes();
    }

    @Test
    public void duplicateScanGroupsCloseShotsPerFolder() throws Exception {
        // 1.jpg and 2.jpg in folder a are four seconds apart, 3.jpg is two hours later, and 4.jpg
        // falls between them in time but lies in folder b.
        jpeg("a/1.jpg", "2024:05:01 10:00:00");
        jpeg("a/2.jpg", "2024:05:01 10:00:04");
        jpeg("a/3.jpg", "2024:05:01 12:00:00");
        jpeg("b/4.jpg", "2024:05:01 10:00:02");
        DuplicatePhotoActivity a = Robolectric.buildActivity(DuplicatePhotoActivity.class).setup().get();
        // get() blocks until the scan future finishes, and idle then runs what the scan posted.
        a.scanner.get();
        idle();
        ListView list = a.findViewById(R.id.clean_list);
        // The test expects a single group: the two close shots in folder a, without 3.jpg or the
        // other folder's 4.jpg.
        assertEquals(1, list.getAdapter().getCount());
        // The item text starts with the photo count, a newline and the group's folder path.
        assertTrue(((String) list.getAdapter().getItem(0)).startsWith("2 photos\n" + root + "/a/"));
        assertEquals(a.getString(R.string.clean_photo_done, 1),
                ((TextView) a.findViewById(R.id.clean_status)).getText().toString());
    }

    @Test
    public void junkCleanStartTaskBranches() throws Exception {
        // A junk file under Android/data/p/cache, for the clean to remove later.
        File junk = file("Android/data/p/cache/x.tmp");
        // Adds an extra external directory, so the screen sees a second storage volume.
        ShadowEnvironment.addExternalDir("sd");
        NewJunkCleanActivity a = Robolectric.buildActivity(NewJunkCleanActivity.class).setup().get();
        a.scan.get();
        idle();
        TextView text = a.findViewById(R.id.clean_junk_text);
        View action = a.findViewById(R.id.clean_junk_action);
        // The first scan sets FIRST_USE_JUNK_CLEAN to false; reading it with a default of true
        // means a missing key also fails the check.
        assertFalse(PrefsStore.getBoolean("FIRST_USE_JUNK_CLEAN", true));
        assertTrue(text.getText().toString().endsWith(a.getString(R.string.clean_junk_first_use)));

        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        String op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE;
        // MODE_ERRORED denies all-files access for this app's uid and package.
        shadowOf(ops).setMode(op, a.getApplicationInfo().uid, a.getPackageName(), AppOpsManager.MODE_ERRORED);
        // With access denied, the first tap only shows the denied text; the second opens the
        // system page for granting all-files access.
        action.performClick();
        assertTrue(text.getText().toString().endsWith(a.getString(R.string.clean_junk_denied)));
        action.performClick();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadowOf(a).getNextStartedActivity().getAction());

        // With access allowed, runStartTask followed by a tap opens the document tree picker.
        shadowOf(ops).setMode(op, a.getApplicationInfo().uid, a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        a.runStartTask();
        action.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // The result URI is the tree for Android/data on primary storage, with the colon and slash
        // encoded as %3A and %2F.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")));
        // With the tree granted, a second scan deletes the junk file and opens the result page.
        a.scan.get();
        idle();
        assertFalse(junk.exists());
        assertEquals(NewResultPageActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With a root path that does not match, runStartTask starts nothing.
        a.finishView.sdRootPositionPath = "/elsewhere";
        a.runStartTask();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void scrollHidesFloatViewOnlyWhenSettingOn() {
        // Runs the same scroll with the setting off, then on; the float view must hide only when
        // the setting is on.
        for (boolean on : new boolean[] {false, true}) {
            CommonSettingConfig.getInstance().setEnabled(on);
            NewResultPageActivity a = Robolectric.buildActivity(NewResultPageActivity.class).setup().get();
            // A 50 px scroll is enough to fire the screen's scroll handling.
            a.findViewById(R.id.clean_result_scroll).scrollTo(0, 50);
            assertEquals(on ? View.INVISIBLE : View.VISIBLE, a.floatView.getVisibility());
        }
    }

    @Test
    public void checkboxClickSetsIsChecked() {
        // One launcher app, other.app, so the boost list has a row at index 0.
        ResolveInfo app = new ResolveInfo();
        app.nonLocalizedLabel = "Other";
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
        BoostActivity a = Robolectric.buildActivity(BoostActivity.class).setup().get();
        BoostAppInfo info = a.adapter.getData().get(0);
        // Clicks the checkbox in a freshly built row; after one click, the data item must read as
        // not checked.
        a.adapter.getView(0, null, new FrameLayout(a)).findViewById(R.id.clean_item_check).performClick();
        assertFalse(info.isChecked());
    }

    @Test
    public void groupClickExpandsThenCollapses() throws Exception {
        // Two videos in one folder make a single group row.
        file("Movies/a.mp4");
        file("Movies/b.mp4");
        ShortVideoActivity a = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        a.scan.get();
        idle();
        View group = a.adapter.getView(0, null, new FrameLayout(a));
        group.performClick();
        // Expanding shows the group row plus its two files, 3 rows in all; a second click
        // collapses back to 1.
        assertEquals(3, a.adapter.getCount());
        group.performClick();
        assertEquals(1, a.adapter.getCount());
    }
}
