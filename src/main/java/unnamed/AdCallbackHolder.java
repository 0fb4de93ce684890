/*
 * A mutable slot for one AdLoadCallback; null means none is set.
 */
package unnamed;

/** Holds the callback an ad handler was built with; cleared when the handler is destroyed. */
public final class AdCallbackHolder {
    public AdLoadCallback callback;

    public void setCallback(AdLoadCallback callback) {
        this.callback = callback;
    }
}
