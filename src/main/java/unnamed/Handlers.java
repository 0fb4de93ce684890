/*
 * Both methods queue onto one Handler bound to the main looper, so tasks run on the main thread
 * whatever thread calls them; plain posts run in the order queued.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread, at once or after a delay. TaskScheduler is the same queue. */
public class Handlers {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }
}
