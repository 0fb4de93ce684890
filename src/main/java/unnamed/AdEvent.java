package unnamed;

/** A filled ad: its position id and source type. */
public final class AdEvent {
    public final String positionId;
    public final String sourceType;

    public AdEvent(String positionId, String sourceType) {
        this.positionId = positionId;
        this.sourceType = sourceType;
    }
}
