/*
 * Keeps one BoostAppInfo's checked state in step with its CheckBox and refreshes the whole list
 * when it changes. Each click is also reported to SensorsDataAutoTrackHelper.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import com.gmiles.cleaner.module.home.boost.adapter.QuickenAdapter
import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BoostAppCheckListener(
    @JvmField val appInfo: BoostAppInfo,
    @JvmField val quickenAdapter: QuickenAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view is still reported to the tracker before the NullPointerException is thrown.
        // A non-CheckBox view fails the cast below with ClassCastException, before any tracking
        // happens.
        if (v == null) {
            val e = NullPointerException("null cannot be cast to non-null type android.widget.CheckBox")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            throw e
        }
        appInfo.isChecked = (v as CheckBox).isChecked
        quickenAdapter.notifyDataSetChanged()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
