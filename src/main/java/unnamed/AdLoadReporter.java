/*
 * Handles the end of an ad load for one loader: it stops the load timer and passes the module id,
 * position id and source type to every registered request listener. When the loader has a source,
 * it also records an ad_request operation with the load time, then counts the result.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public final class AdLoadReporter implements LoadResultCallback {
    public final AdLoader loader;

    @Override
    public final void notifyResult(boolean success, String errors) {
        loader.stopLoadTimer();

        String moduleId = loader.moduleId;
        String pid = loader.positionId;
        // Null when the loader has no source; the listeners are still called with it.
        String adType = loader.source != null ? loader.source.getSourceType() : null;
        for (AdRequestListener it : AdRequestListeners.getInstance().listeners) {
            it.onAdRequest(moduleId, pid, adType);
        }
        if (loader.source != null) {
            AdOperateStats.getInstance(loader.context).reportOperate(loader.sessionId, loader.positionId, UROIAdEnum.Operate.ad_request,
                    loader.source.getSourceType(), loader.loadTime, null);
        }
        // resultCount is incremented on every result, whether the load succeeded or failed.
        loader.resultCount++;
    }

    public AdLoadReporter(AdLoader loader) {
        this.loader = loader;
    }
}
