/*
 * Reacts to the outcome of loading one ad position. Both outcomes first record an analytics event
 * and take the position out of the manager's pending set. A loaded ad then sends the handler's ad
 * event to the listeners and asks for the position again. A failure asks again only when the item
 * has at least one ad or bid config entry, so a position with neither is not requested over and
 * over.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.List;

/**
 * The load result of one position that loadForPosition (or a retry) loaded: the position is no
 * longer pending; a filled ad goes to the AdListeners; the position is requested again later, after
 * a failure only when it has ad sources.
 */
public final class HighEcpmLoadListener implements AdLoadCallback {
    private final AdPositionManager manager;
    private final String poolId;
    private final String positionType;
    private final XYAdHandler handler;
    private final HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item;

    public HighEcpmLoadListener(AdPositionManager manager, String poolId, String positionType, XYAdHandler handler,
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        this.manager = manager;
        this.poolId = poolId;
        this.positionType = positionType;
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onAdLoaded() {
        Analytics.track("ad_position_loaded", positionType, poolId);
        AdPositionManager.removePending(manager, positionType);
        // The type passed on comes from item, not from the positionType field used for the pending
        // set and the new request.
        AdPositionManager.notifyListeners(manager, handler.getAdEvent(), item.getAdPositionType());
        AdPositionManager.requestPosition(manager, positionType);
    }

    @Override
    public void onAdFailed(String reason) {
        Analytics.track("ad_position_failed", positionType, reason);
        AdPositionManager.removePending(manager, positionType);
        List<PositionConfigBean.PositionConfigItem> adItems = item.getAdConfig();
        List<PositionConfigBean.PositionConfigItem> bidItems = item.getBidConfigs();
        // A null list and an empty list both count as no sources; e.g. an empty ad config
        // alongside one bid config still requests again.
        if ((adItems != null && !adItems.isEmpty()) || (bidItems != null && !bidItems.isEmpty())) {
            AdPositionManager.requestPosition(manager, positionType);
        }
    }
}
