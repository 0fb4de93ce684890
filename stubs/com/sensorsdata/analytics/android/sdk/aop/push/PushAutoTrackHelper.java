package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Stand-in for the analytics SDK's push auto-tracking helper: each received broadcast is a log line. */
public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        Log.d("SensorsData", "broadcast " + intent.getAction() + " to " + receiver);
    }
}
