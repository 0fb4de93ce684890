/*
 * A shared preloading flag: AdManager sets it on in init, and reset clears it when the config
 * fetch fails.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the ad positions are being preloaded (AdManager.init turns it on). */
public final class AdStateManager {
    private static final AdStateManager INSTANCE = new AdStateManager();

    public final AtomicBoolean loading = new AtomicBoolean(false);

    public static AdStateManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        loading.set(false);
    }
}
