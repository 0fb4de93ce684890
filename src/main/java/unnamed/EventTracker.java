/*
 * Joins the fields of each event with '|' and logs it at info level once start has run. Before
 * that, events are queued in order, and start writes them out and clears the queue. Both methods
 * lock the class, so no event can slip in between setting the flag and the flush.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's one event tracker (Analytics, Tracker and Statistics are its other names). Each
 * event is written to the log; events tracked before Statistics.start are kept and written then.
 */
public final class EventTracker {
    public static final String TAG = "EventTracker";
    static final List<String> pending = new ArrayList<>();
    static boolean started;

    private EventTracker() {
    }

    public static synchronized void track(String... fields) {
        String event = TextUtils.join("|", fields);
        if (started) {
            Log.i(TAG, event);
        } else {
            pending.add(event);
        }
    }

    static synchronized void start() {
        started = true;
        for (String event : pending) {
            Log.i(TAG, event);
        }
        pending.clear();
    }
}
