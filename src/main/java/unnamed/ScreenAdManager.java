/*
 * Loads a screen ad through one reusable ad handler for an activity and shows it as soon as it
 * loads unless screenAdShown is set, keeping the last show time in preferences across instances.
 */
package unnamed;

import android.app.Activity;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

public class ScreenAdManager {
    public boolean screenAdShown;
    public Activity activity;
    public long lastShowTime;
    public XYAdHandler adHandler;

    public ScreenAdManager(Activity activity) {
        this.activity = activity;
        // Starts from the stored show time, or 0 if none was ever saved.
        lastShowTime = PrefsUtil.getLong("last_home_show_screen_ad_time", 0L);
    }

    public void release() {
        activity = null;
        if (adHandler != null) {
            adHandler.destroy();
            adHandler = null;
        }
    }

    public final void loadScreenAd(int ratio) {
        // The handler is made on the first call only; later calls reuse it and just load again.
        if (null == adHandler) {
            AdNoopTracker adTracker = Analytics.createTracker(null);
            XYAdRequest adRequest = new XYAdRequest(String.valueOf(ratio));
            adHandler = new XYAdHandler(activity, adRequest, adTracker, new AdLoadCallback() {
                @Override
                public void onAdLoaded() {
                    if (!screenAdShown) {
                        adHandler.show(activity);
                        lastShowTime = System.currentTimeMillis();
                        // Saved under the same key the constructor reads.
                        PrefsUtil.putLong("last_home_show_screen_ad_time", lastShowTime);
                    }
                }
            });
        }

        adHandler.load();
        adHandler.trackMGet();
    }
}
