package unnamed;

/** What requests ads (the ad handler): where the results of its loads go. */
public interface AdRequestHost {
    /** The callback for load results; null once the host is released. */
    AdLoadCallback getLoadCallback();
}
