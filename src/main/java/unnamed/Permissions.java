/*
 * Checks, at each call, whether READ_EXTERNAL_STORAGE is granted, using AppEnv's context, so the
 * answer follows later grants or revocations.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;

public final class Permissions {
    private Permissions() {
    }

    /** Whether the storage permission that the cleaner's scans need is granted. */
    public static boolean isGranted() {
        return AppEnv.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
