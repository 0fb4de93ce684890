/*
 * Gives the rest of the program a Context: the one passed to attach, or CommonApp's application
 * while attach has not run. It also gives the debug flag and a Base64 text form of payloads.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.gmiles.base.CommonApp;

import java.nio.charset.StandardCharsets;

/** The app's context and build state, and the encoding of report payloads. */
public final class AppEnv {
    private static Context context;

    private AppEnv() {
    }

    public static void attach(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context != null ? context : CommonApp.get().getApplication();
    }

    public static boolean isDebug() {
        return BuildFlags.isDebug();
    }

    /** Base64 of the payload: the key and salt of a real cipher are hidden, so none is made up. */
    public static String encrypt(String payload) {
        // NO_WRAP keeps the output on one line, with no newline inserted every 76 characters.
        return Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
