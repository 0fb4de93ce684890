package com.xiang.yun.major.adcore.ad.loader;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import unnamed.Handlers;
import unnamed.LoadResultCallback;

/**
 * Stand-in for the ad SDK's loader of one ad: no network. A load fills on the next turn of the
 * main looper, or fails when the request names no position; a show displays nothing and logs it.
 * States: loading, then loaded (filled, not shown yet), then showing; destroy ends it.
 */
public class AdLoader {
    public static final String TAG = "AdLoader";

    /** Filled and not shown yet. */
    public boolean loaded;
    /** Module id. */
    public String moduleId;
    /** Position id (pid). */
    public String positionId;
    /** The ad source. */
    public AdSource source = new AdSource("local");
    /** The context the ad was requested from. */
    public Context context;
    /** Session id of this load. */
    public String sessionId = UUID.randomUUID().toString();
    /** Load time in ms, set by stopLoadTimer(). */
    public long loadTime;
    /** Number of load results reported. */
    public int resultCount;

    private boolean loading;
    private boolean showing;
    private boolean destroyed;
    private long startTime;

    public AdLoader(Context context, String moduleId, String positionId) {
        this.context = context;
        this.moduleId = moduleId;
        this.positionId = positionId;
    }

    public void load(LoadResultCallback callback) {
        loading = true;
        startTime = System.currentTimeMillis();
        Handlers.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            loaded = positionId != null && !positionId.isEmpty();
            callback.notifyResult(loaded, loaded ? null : "no ad position");
        });
    }

    /** Stops the load timer. */
    public void stopLoadTimer() {
        loadTime = System.currentTimeMillis() - startTime;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Shows the filled ad, if there is one: nothing is displayed, the show is logged. */
    public void show() {
        if (loaded) {
            loaded = false;
            showing = true;
            Log.i(TAG, "show " + positionId);
        }
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        loading = false;
        showing = false;
    }

    /** Where an ad comes from. */
    public static class AdSource {
        private final String sourceType;

        public AdSource(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceType() {
            return sourceType;
        }
    }
}
