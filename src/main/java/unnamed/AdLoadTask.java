/*
 * Wraps one ad dispatch as a Runnable. Running it hands the stored loader to the dispatcher,
 * together with a new AdLoadListener built from the same host and dispatcher.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告加载请求任务
 * * 执行广告加载分发
 */
public final class AdLoadTask implements Runnable {
    public final AdRequestHost handler;
    public final AdDispatcher dispatcher;
    public final AdLoader adLoader;

    public AdLoadTask(AdRequestHost handler, AdDispatcher dispatcher, AdLoader loader) {
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.adLoader = loader;
    }

    @Override
    public void run() {
        dispatcher.dispatch(adLoader, new AdLoadListener(handler, dispatcher));
    }
}
