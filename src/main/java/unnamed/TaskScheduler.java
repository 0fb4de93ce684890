/*
 * Both methods post to the same Handlers queue; schedule differs only in taking an int delay,
 * which widens to long.
 */
package unnamed;

/** The name the push popup and the ad positions use for Handlers' main-thread queue. */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    public static void runDelayed(Runnable task, long delayMs) {
        Handlers.postDelayed(task, delayMs);
    }

    public static void schedule(Runnable task, int delayMs) {
        Handlers.postDelayed(task, delayMs);
    }
}
