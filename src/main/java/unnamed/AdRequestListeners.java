/*
 * An app-wide registry; callers add and remove listeners on the list directly.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered AdRequestListeners. */
public final class AdRequestListeners {
    private static final AdRequestListeners INSTANCE = new AdRequestListeners();

    /**
     * Copy-on-write, so iterating while another thread registers never throws; each change copies
     * the array.
     */
    public final List<AdRequestListener> listeners = new CopyOnWriteArrayList<>();

    public static AdRequestListeners getInstance() {
        return INSTANCE;
    }
}
