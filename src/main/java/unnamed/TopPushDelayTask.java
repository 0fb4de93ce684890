/*
 * Whoever posts this runnable decides the delay; running it just calls finish on the popup it
 * holds.
 */
package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;

/** Closes the popup once its shown time is over. */
public class TopPushDelayTask implements Runnable {
    private final NotifyTopPushActivity activity;

    public TopPushDelayTask(NotifyTopPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
