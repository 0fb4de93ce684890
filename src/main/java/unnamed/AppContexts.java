/*
 * Returns the application-wide context of an Application, passing a null Application through as
 * null instead of throwing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class AppContexts {
    private AppContexts() {
    }

    /** The application context that AppEnv hands out. */
    public static Context wrap(Application application) {
        return application == null ? null : application.getApplicationContext();
    }
}
