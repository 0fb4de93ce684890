package unnamed;

/**
 * The status tracker handed to an ad handler. It tracks nothing of its own: ad events reach
 * EventTracker through AdOperateStats and Analytics.
 */
public class AdNoopTracker {
}
