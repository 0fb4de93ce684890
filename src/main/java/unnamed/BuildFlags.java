/*
 * Reports debug mode from the application's FLAG_DEBUGGABLE bit, so it needs AppEnv to yield a
 * context.
 */
package unnamed;

import android.content.pm.ApplicationInfo;

public final class BuildFlags {
    private BuildFlags() {
    }

    /** The manifest's debuggable flag. */
    public static boolean isDebug() {
        return (AppEnv.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
