package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

/** Stand-in for the analytics SDK's click auto-tracking helper: each tracked click is a log line. */
public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    /**
     * Only logs; the SDK records clicks.
     */
    public static void trackViewOnClick(View view) {
        Log.d("SensorsData", "click " + view);
    }
}
