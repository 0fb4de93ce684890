/*
 * Routes each load result by the host's current callback, read for each result rather than stored.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * Takes one load result of a loader that the dispatcher ran: reports it (AdLoadReporter), then
 * passes it to the host's callback. A filled ad whose host was released meanwhile is destroyed.
 */
public final class AdLoadListener {
    public final AdRequestHost host;

    /** The dispatcher is the one that runs the loader; the results need only the host. */
    public AdLoadListener(AdRequestHost host, AdDispatcher dispatcher) {
        this.host = host;
    }

    public void onResult(AdLoader loader, boolean success, String reason) {
        // Reporting runs before the callback check, so results for released hosts are still
        // counted.
        new AdLoadReporter(loader).notifyResult(success, reason);
        AdLoadCallback callback = host.getLoadCallback();
        // A null callback means the host was released. A filled ad is then destroyed so nothing
        // keeps it; an empty one needs no cleanup.
        if (callback == null) {
            if (loader.loaded) {
                loader.destroy();
            }
        } else if (success) {
            callback.onAdLoaded();
        } else {
            callback.onAdFailed(reason);
        }
    }
}
