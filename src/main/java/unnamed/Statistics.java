/*
 * A static entry point with no state; all the work happens in EventTracker.start.
 */
package unnamed;

import android.app.Application;

/** Readies EventTracker: from here on every event is written to the log at once. */
public final class Statistics {
    private Statistics() {
    }

    public static void start(Application application) {
        EventTracker.start();
    }
}
