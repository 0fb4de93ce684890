/*
 * Makes the given config the running one by storing it in AppConfig.current, replacing any earlier
 * one, and logs the debug flag.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

/** Puts the config that initSdk built in force: ApiClient reads it from here on. */
public final class AppStarter {
    private AppStarter() {
    }

    public static void start(Application application, boolean debug, AppConfig config) {
        AppConfig.current = config;
        Log.i("AppStarter", "config started, debug=" + debug);
    }
}
