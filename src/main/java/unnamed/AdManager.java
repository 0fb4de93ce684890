/*
 * A singleton whose init turns the preloading flag on and fetches the position config. On success
 * it stores a copy of the items in AdPositionManager and starts loading the first positions.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/** The app's entry to the ads: init preloads the ad positions of the backend's config. */
public final class AdManager {
    /** How many positions load at once; each one that finishes starts the next. */
    public static final int PRELOAD_COUNT = 2;

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager get() {
        return INSTANCE;
    }

    /** Fetches the position config and preloads its positions. The context and params are not needed. */
    public void init(Context context, Object params) {
        // Set before the fetch, so the flag is already on while the config request is in flight.
        AdStateManager.getInstance().loading.set(true);
        AdPositionManager manager = AdPositionManager.getInstance();
        manager.fetchConfig(new ResultCallback<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                // Copied, so later changes to the list the callback received do not touch the
                // manager's items.
                manager.configItems = new ArrayList<>(items);
                manager.loadItems(PRELOAD_COUNT);
            }

            @Override
            public void onFailure(String message) {
                // A failed fetch clears the flag, since nothing will be preloaded.
                AdStateManager.getInstance().reset();
            }
        });
    }
}
