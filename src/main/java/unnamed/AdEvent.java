/*
 * An immutable value carrying one ad's position id.
 */
package unnamed;

/** A filled ad: its position id. */
public final class AdEvent {
    public final String positionId;

    public AdEvent(String positionId) {
        this.positionId = positionId;
    }
}
