/*
 * Each call stores the current epoch milliseconds and writes back the saved open count plus one,
 * so a saved count of 4 becomes 5.
 */
package unnamed;

import android.app.Application;

/** Records an app open: the time and the count that AppConfig.kt's getOpenAppTime and getAppOpenNumber read. */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void start(Application application) {
        PrefsStore.putLong(AppConfigKt.KEY_OPEN_APP_TIME, System.currentTimeMillis());
        PrefsStore.putInt(AppConfigKt.KEY_O_OPEN_APP_NUMBER, AppConfigKt.getAppOpenNumber() + 1);
    }
}
