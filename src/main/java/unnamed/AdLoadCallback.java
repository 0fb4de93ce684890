/*
 * Implementers must handle success; by default, failure only logs a warning.
 */
package unnamed;

import android.util.Log;

/** Gets the result of an ad handler's load. */
public interface AdLoadCallback {
    void onAdLoaded();

    default void onAdFailed(String reason) {
        Log.w("AdLoadCallback", "ad load failed: " + reason);
    }
}
