/*
 * Static forwards to EventTracker. createTracker ignores its params and returns a new
 * AdNoopTracker on every call.
 */
package unnamed;

/** The ad code's name for EventTracker. */
public final class Analytics {
    private Analytics() {
    }

    public static void trace(String event, String value) {
        EventTracker.track(event, value);
    }

    public static void track(String event, String key, String value) {
        EventTracker.track(event, key, value);
    }

    public static AdNoopTracker createTracker(Object params) {
        return new AdNoopTracker();
    }
}
