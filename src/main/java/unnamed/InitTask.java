/*
 * Runs a new ToolWebInitTask for the stored Application each time run is called; it does no work
 * of its own.
 */
package unnamed;

import android.app.Application;

/** The delayed part of the start: readies the tool-web function. */
public final class InitTask implements Runnable {
    public final Application application;

    public InitTask(boolean debug, Application application) {
        this.application = application;
    }

    @Override
    public void run() {
        new ToolWebInitTask(application).run();
    }
}
