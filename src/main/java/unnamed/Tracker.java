/*
 * Forwards each event and value to EventTracker.track without changing either.
 */
package unnamed;

/** The start's name for EventTracker. */
public final class Tracker {
    private Tracker() {
    }

    public static void track(String event, String value) {
        EventTracker.track(event, value);
    }
}
