package unnamed;

import android.app.Application;

/** Readies event tracking and tracks the app's start. */
public final class AnalyticsTask implements Runnable {
    public final Application application;

    public AnalyticsTask(Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        Statistics.start(application);
        EventTracker.track("app_start", AppInfos.packageName(application));
    }
}
