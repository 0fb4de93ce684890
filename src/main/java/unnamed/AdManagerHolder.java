/*
 * A static forwarder returning the same singleton as AdManager.get.
 */
package unnamed;

/** Another name for AdManager.get(). */
public final class AdManagerHolder {
    private AdManagerHolder() {
    }

    public static AdManager getInstance() {
        return AdManager.get();
    }
}
