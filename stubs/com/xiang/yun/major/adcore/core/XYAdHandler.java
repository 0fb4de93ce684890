package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdCallbackHolder;
import unnamed.AdDestroyTask;
import unnamed.AdDispatcher;
import unnamed.AdEvent;
import unnamed.AdLoadCallback;
import unnamed.AdLoadTask;
import unnamed.AdNoopTracker;
import unnamed.AdRequestHost;
import unnamed.Handlers;

/**
 * Stand-in for the ad SDK's handler of one ad request. It runs the program's own tasks where the
 * SDK did: a load posts AdLoadTask (AdDispatcher runs the loader, each result goes through
 * AdLoadReporter and AdLoadListener back to this handler's AdLoadCallback), release runs
 * AdDestroyTask. The loader fills with no network; a show displays nothing and logs it.
 */
public class XYAdHandler implements AdRequestHost {
    public static final String TAG = "XYAdHandler";

    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /** Holds the callback given to the constructor. */
    public AdCallbackHolder callbackHolder = new AdCallbackHolder();
    /** The callback set by setAdListener; it takes the place of the constructor's. */
    public AdLoadCallback adListener;
    public XYAdRequest adParams;

    private final Context context;
    private final AdDispatcher dispatcher = new AdDispatcher();
    private AdLoader loader;
    private String tag;

    /** The tracker is the program's status hook; this stand-in reports no status to it. */
    public XYAdHandler(Context context, XYAdRequest request, AdNoopTracker tracker, AdLoadCallback callback) {
        this.context = context;
        this.adParams = request;
        callbackHolder.setCallback(callback);
    }

    public void setAdListener(AdLoadCallback listener) {
        adListener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public AdLoadCallback getLoadCallback() {
        if (destroyed.get()) {
            return null;
        }
        return adListener != null ? adListener : callbackHolder.callback;
    }

    /** Load: a new loader for the request, run by AdLoadTask on the main looper. */
    public void load() {
        if (destroyed.get() || adParams == null) {
            return;
        }
        loader = new AdLoader(context, tag != null ? tag : adParams.position, adParams.position);
        Handlers.post(new AdLoadTask(this, dispatcher, loader));
    }

    /** Loads a preload position; the item's sources and the timing arguments are the SDK's own. */
    public void load(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long requestTime, long fallbackTime) {
        load();
    }

    /** Show: the filled ad, if any (nothing is displayed). */
    public void show(Activity activity) {
        if (!destroyed.get() && loader != null) {
            loader.show();
        }
    }

    /** Release. */
    public void destroy() {
        new AdDestroyTask(this).run();
    }

    public void trackMGet() {
        Log.i(TAG, "get " + (adParams != null ? adParams.position : null));
    }

    public AdLoader getAdLoader() {
        return loader;
    }

    /** The loader of this handler's ad while it loads, waits to be shown or shows. */
    public AdLoader getCurrentAd() {
        if (loader != null && (loader.isLoading() || loader.loaded || loader.isShowing())) {
            return loader;
        }
        return null;
    }

    /** The filled or shown ad, null when there is none. */
    public AdEvent getAdEvent() {
        if (loader == null || !(loader.loaded || loader.isShowing())) {
            return null;
        }
        return new AdEvent(loader.positionId);
    }
}
