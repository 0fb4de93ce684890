/*
 * Builds HomeActivity through its full lifecycle, waits one second of real time for background
 * work, then runs up to four seconds of main-looper time so posted and delayed tasks fire. It then
 * prints every Robolectric log line and the text of each TextView under the window's decor view.
 */
package com.gmiles.cleaner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The start command (see README): boots the app and the home screen and prints what they did and show. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The real sleep covers work on other threads, while idleMainLooper only advances the main
        // looper's clock.
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        System.out.println("== log ==");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("== home screen ==");
        print(home.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Walks depth-first in child order; only TextViews print, and containers just recurse into
        // their children.
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
