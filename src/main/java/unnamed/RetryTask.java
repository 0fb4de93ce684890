/*
 * Updates the manager's shared retry state before loading, so the load sees the position as no
 * longer being requested. The load then uses the first config item whose type, written as text,
 * equals positionType.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/**
 * The reload of a position that requestPosition scheduled: counts it, lets the position be
 * requested again, and loads it from the cached config.
 */
public final class RetryTask implements Runnable {
    private final AdPositionManager manager;
    private final String positionType;
    private final int retries;

    public RetryTask(AdPositionManager manager, String positionType, int retries) {
        this.manager = manager;
        this.positionType = positionType;
        this.retries = retries;
    }

    @Override
    public void run() {
        // Stores the constructor's value plus one rather than reading the map, so a task built
        // with retries 0 records 1.
        manager.retryCounts.put(positionType, retries + 1);
        manager.requestingPositions.remove(positionType);
        HighEcpmPositionConfigBean config = ConfigCache.getConfig();
        // With nothing cached, the retry ends after the bookkeeping and no load happens.
        if (config == null) {
            return;
        }
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : manager.collectItems(config)) {
            if (positionType.equals(String.valueOf(item.getAdPositionType()))) {
                AdPositionManager.loadAd(manager, item);
                return;
            }
        }
    }
}
