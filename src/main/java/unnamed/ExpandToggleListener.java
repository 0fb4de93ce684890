/*
 * Toggles one expandable row of the short-video list on click. It reads the holder's current
 * adapter position, collapses the row if the node is expanded or expands it otherwise, and then
 * reports the click to the analytics tracker.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gmiles.cleaner.module.home.shortvideo.adapter.ShortVideoAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Item点击展开/折叠切换监听器
 * * 根据当前状态展开或折叠对应位置的列表项
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final ExpandableNode item;
    public final ShortVideoAdapter adapter;

    public ExpandToggleListener(BaseViewHolder holder, ExpandableNode item, ShortVideoAdapter adapter) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Position is read at click time rather than when the listener is created, so it follows
        // rows that have moved since binding.
        int adapterPosition = holder.getAdapterPosition();

        if (item.isExpanded()) {
            adapter.collapse(adapterPosition);
        } else {
            adapter.expand(adapterPosition);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
