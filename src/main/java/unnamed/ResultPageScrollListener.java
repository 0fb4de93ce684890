/*
 * Hides the result page's floating view when a scroll change is reported, but only while the
 * common setting config reports enabled. This code never makes the view visible again.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.gmiles.cleaner.module.home.resultpage.activity.NewResultPageActivity;
import com.gmiles.cleaner.utils.CommonSettingConfig;

/**
 * 结果页滚动监听器
 * * 配置开启时滚动后隐藏悬浮视图
 */
public final class ResultPageScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NewResultPageActivity activity;

    public ResultPageScrollListener(NewResultPageActivity act) {
        this.activity = act;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (CommonSettingConfig.getInstance().isEnabled()) {
            // INVISIBLE keeps the view's layout space, so the page content does not shift.
            activity.floatView.setVisibility(View.INVISIBLE);
        }
    }
}
