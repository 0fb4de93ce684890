/*
 * Writes each reported error as one warning line "tag: message"; a null field prints as null.
 */
package unnamed;

import android.util.Log;

/** Logs reported errors. */
public final class ErrorReporter {
    public static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(ErrorInfo info) {
        Log.w(TAG, info.tag + ": " + info.message);
    }
}
