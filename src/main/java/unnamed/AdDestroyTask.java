/*
 * Runnable that tears down one ad handler. It marks the handler destroyed, detaches its callback,
 * and destroys its loader only when the loader reports loaded and is not being kept. It then drops
 * the handler's listener and params references.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Objects;

/**
 * 广告销毁任务
 * * 释放相关广告资源
 */
public final class AdDestroyTask implements Runnable {
    public final XYAdHandler adHandler;

    public AdDestroyTask(XYAdHandler handler) {
        this.adHandler = handler;
    }

    @Override
    public void run() {
        XYAdHandler handler = this.adHandler;

        String logMessage = handler + Strings.decode("");
        // Set before anything is released, so the flag already reads true while the callback and
        // loader are being cleared.
        handler.destroyed.set(true);

        AdCallbackHolder callbackHolder = handler.callbackHolder;
        if (callbackHolder != null) {
            callbackHolder.setCallback(null);
        }

        AdLoader loader = handler.getAdLoader();
        if (loader != null) {
            Objects.requireNonNull(AdManagerHolder.getInstance());

            // 正在加载或展示中的加载器不销毁
            boolean shouldDestroy = true;
            // The loader is kept only when the handler has a current ad and the loader is not
            // loaded but is loading or showing. For example, a current ad present, loaded=false
            // and isLoading()=true gives shouldDestroy=false.
            if (handler.getCurrentAd() != null) {
                AdLoader currentLoader = handler.getAdLoader();
                if (currentLoader != null && !currentLoader.loaded) {
                    if (currentLoader.isLoading()) {
                        shouldDestroy = false;
                    } else if (currentLoader.isShowing()) {
                        shouldDestroy = false;
                    }
                }
            }

            if (!shouldDestroy) {
                String skipMessage = handler + Strings.decode("");
            } else if (loader.loaded) {
                String destroyMessage = handler + Strings.decode("") + loader;
                loader.destroy();
            }
        }

        // Cleared on every run, whether or not a loader exists.
        handler.adListener = null;
        handler.adParams = null;
    }
}
