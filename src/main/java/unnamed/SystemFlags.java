/*
 * Compares the manufacturer against Build.UNKNOWN, the string Android reports when that value is
 * not set.
 */
package unnamed;

import android.os.Build;

public final class SystemFlags {
    private SystemFlags() {
    }

    /** True when the system does not say who made the device. */
    public static boolean isUnknown() {
        return Build.UNKNOWN.equals(Build.MANUFACTURER);
    }
}
