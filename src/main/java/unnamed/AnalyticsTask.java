/*
 * A Runnable that, each time it runs, tracks one app_start event carrying the application's
 * package name.
 */
package unnamed;

import android.app.Application;

/** Tracks the app's start (initStats has already started EventTracker). */
public final class AnalyticsTask implements Runnable {
    public final Application application;

    public AnalyticsTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        EventTracker.track("app_start", AppInfos.packageName(application));
    }
}
