package com.xiang.yun.major.adcore.ad.loader;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

import unnamed.Handlers;
import unnamed.ResultCallback2;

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
    public String oooO000;
    /** Position id (pid). */
    public String oooOoOO0;
    /** The ad source. */
    public AdSource o0oO0O0O = new AdSource("local");
    /** The context the ad was requested from. */
    public Context Oooo00O;
    /** Session id of this load. */
    public String o0OO0o0 = UUID.randomUUID().toString();
    /** Load time in ms, set by oo0ooOoo(). */
    public long oo0Oo0O0;
    /** Number of load results reported. */
    public int oOOOOoO0;

    private boolean loading;
    private boolean showing;
    private boolean destroyed;
    private long startTime;

    public AdLoader(Context context, String moduleId, String pid) {
        Oooo00O = context;
        oooO000 = moduleId;
        oooOoOO0 = pid;
    }

    public void load(ResultCallback2 callback) {
        loading = true;
        startTime = System.currentTimeMillis();
        Handlers.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            loaded = oooOoOO0 != null && !oooOoOO0.isEmpty();
            callback.notifyResult(loaded, loaded ? null : "no ad position");
        });
    }

    /** Stops the load timer. */
    public void oo0ooOoo() {
        oo0Oo0O0 = System.currentTimeMillis() - startTime;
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
            Log.i(TAG, "show " + oooOoOO0);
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
