/*
 * An immutable triple; status and positionType are plain ints whose meaning is set by the code
 * that creates it.
 */
package unnamed;

/** The result of an ad position's load: the ad, a status and the position type. */
public final class AdResult {
    public final AdEvent event;
    public final int status;
    public final int positionType;

    public AdResult(AdEvent event, int status, int positionType) {
        this.event = event;
        this.status = status;
        this.positionType = positionType;
    }
}
