/*
 * Changes only the given activity's own window.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar of an activity. */
public final class SystemBars {
    private SystemBars() {
    }

    public static void setColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The colour is only drawn when the translucent status flag is cleared and the window
        // draws system bar backgrounds, so both flag changes come before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
