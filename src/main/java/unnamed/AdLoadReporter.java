package unnamed;

import android.os.Build;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * Reports one ad request to every registered AdRequestListener and to AdOperateStats each time a
 * load result arrives. The success flag and errors are not read.
 */
public final class AdLoadReporter implements ResultCallback2 {
    public final AdLoader loader;

    @Override
    public final void notifyResult(boolean success, String errors) {
        AdLoader loader = this.loader;

        loader.oo0ooOoo();

        String moduleId = loader.oooO000;
        String pid = loader.oooOoOO0;
        String adType = loader.o0oO0O0O != null ? loader.o0oO0O0O.getSourceType() : null;
        // Each listener gets the same module id, pid and source type that are read from the loader
        // just above.
        for (AdRequestListener it : AdRequestListeners.getInstance().listeners) {
            it.onAdRequest(moduleId, pid, adType);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (loader.o0oO0O0O != null) {
            AdOperateStats.getInstance(loader.Oooo00O).reportOperate(loader.o0OO0o0, loader.oooOoOO0, UROIAdEnum.Operate.ad_request,
                    loader.o0oO0O0O.getSourceType(), loader.oo0Oo0O0, null);
        }
        // oOOOOoO0 is incremented on every result, whether the load succeeded or failed.
        loader.oOOOOoO0++;
    }

    public AdLoadReporter(AdLoader loader) {
        this.loader = loader;
    }
}
