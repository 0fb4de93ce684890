/*
 * Adds the loader to each two-value load callback, so the listener knows which loader answered.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** Runs an ad loader and hands each of its results, with the loader, to the listener. */
public final class AdDispatcher {
    public void dispatch(AdLoader loader, AdLoadListener listener) {
        loader.load((success, message) -> listener.onResult(loader, success, message));
    }
}
