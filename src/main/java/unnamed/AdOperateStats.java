/*
 * One shared instance forwards each ad operation to EventTracker as an ad_operate event.
 */
package unnamed;

import android.content.Context;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

/** Tracks ad operations (one event per operation) through EventTracker. */
public final class AdOperateStats {
    private static final AdOperateStats INSTANCE = new AdOperateStats();

    /** One instance for the whole app, whatever context asks. */
    public static AdOperateStats getInstance(Context context) {
        return INSTANCE;
    }

    public void reportOperate(String sessionId, String pid, UROIAdEnum.Operate operate, String sourceType,
            long costMs, String extra) {
        // Values go in a fixed order: operation name, pid, source type, session, cost in ms,
        // extra. A null extra becomes the text "null".
        EventTracker.track("ad_operate", operate.name(), pid, sourceType, sessionId, String.valueOf(costMs),
                String.valueOf(extra));
    }
}
