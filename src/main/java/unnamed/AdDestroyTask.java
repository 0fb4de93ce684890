package unnamed;

import android.os.Build;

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
            if (handler.getCurrentAd() == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                AdLoader currentLoader = handler.getAdLoader();
                if (currentLoader != null && !currentLoader.loaded) {
                    if (currentLoader.isLoading()) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        shouldDestroy = false;
                    } else if (currentLoader.isShowing()) {
                        for (int i = 0; i < 10; i++) {}
                        shouldDestroy = false;
                    }
                }
                if (shouldDestroy) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            }

            if (!shouldDestroy) {
                String skipMessage = handler + Strings.decode("");
            } else if (loader.loaded) {
                String destroyMessage = handler + Strings.decode("") + loader;
                loader.destroy();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }

        handler.adListener = null;
        handler.adParams = null;

        if (Build.BRAND.equals("acme")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
