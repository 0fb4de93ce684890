/*
 * Holds the active filter in a volatile field, so a filter set on one thread is seen by the next
 * getFilter on any thread. It starts as an empty blacklist.
 */
package unnamed;

/** The position filter of the last config received; blocks nothing before one arrives. */
public final class FilterManager {
    private static volatile Filter filter = new BlacklistFilter();

    private FilterManager() {
    }

    public static Filter getFilter() {
        return filter;
    }

    public static void setFilter(Filter newFilter) {
        filter = newFilter;
    }
}
