/*
 * Reads the package name from a context, returning null when the context is null.
 */
package unnamed;

import android.content.Context;

public final class AppInfos {
    private AppInfos() {
    }

    public static String packageName(Context context) {
        return context == null ? null : context.getPackageName();
    }
}
