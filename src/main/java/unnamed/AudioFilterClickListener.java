/*
 * Handles taps on the audio list's filter popup menu by mapping the tapped FiltrateItem's type to
 * an action on the owning AudioListActivity. SELECT disables the filter icon, empties the adapter
 * and reloads the data. FILTER, LAYOUT and SORT each create their dialog on first use, attach a
 * listener bound to the activity, cache the dialog on the activity and show it. Because the
 * dialogs are stored in activity fields, later taps reuse the same dialog and listeners. The popup
 * is dismissed afterwards unless the adapter or its data is null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elravo.filemanager.activity.AudioListActivity;
import com.elravo.filemanager.activity.AudioListApplyListener;
import com.elravo.filemanager.activity.AudioListFilterListener;
import com.elravo.filemanager.activity.AudioListLayoutListener;
import com.elravo.filemanager.activity.AudioListSortListener;
import com.elravo.filemanager.bean.FiltrateItem;
import com.elravo.filemanager.dialog.FilterDialog;
import com.elravo.filemanager.dialog.SelectViewLayoutDialog;
import com.elravo.filemanager.dialog.SortDialog;
import com.zp.z_file.content.ZFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表菜单项点击监听
 * * 处理排序、筛选、布局选择等操作
 */
public final class AudioFilterClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final AudioListActivity activity;

    public AudioFilterClickListener(AudioListActivity act) {
        this.activity = act;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AudioListActivity targetActivity = this.activity;

        // A null adapter or null data returns early and leaves the popup open. The position
        // indexes the adapter's data list directly.
        List data = baseQuickAdapter == null ? null : baseQuickAdapter.getData();
        if (data == null) {
            return;
        }
        FiltrateItem item = (FiltrateItem) data.get(position);

        switch (item.getType()) {
            case SELECT: // 选择
                // Passing null to setNewData empties the visible list before reloadData is called.
                targetActivity.binding.ivFiltrate.setEnabled(false);
                BaseQuickAdapter baseQuickAdapter2 = targetActivity.adapter;
                if (baseQuickAdapter2 != null) {
                    baseQuickAdapter2.setNewData(null);
                }
                targetActivity.reloadData();
                break;
            case FILTER: // 筛选
                // The dialog is built and shown only when the view model has audio files. The
                // tracking call below still runs when it has none.
                if (targetActivity.getViewModel().getAudioFiles() != null) {
                    List<ZFileBean> list = targetActivity.getViewModel().getAudioFiles();
                    NullChecks.checkNotNull(list);
                    // The apply listener is bound to the list seen when the dialog is first
                    // created. Later taps reuse that listener without rebinding it to a newer
                    // list.
                    ArrayList<ZFileBean> arrayList = (ArrayList) list;
                    FilterDialog filterDialog = targetActivity.filterDialog;
                    // Created lazily and cached on the activity. Listeners are attached only at
                    // creation, so a cached dialog keeps its first listeners.
                    if (filterDialog == null) {
                        targetActivity.filterDialog = new FilterDialog(targetActivity);
                        FilterDialog filterDialog2 = targetActivity.filterDialog;
                        if (filterDialog2 != null) {
                            filterDialog2.setOnFilterListener(new AudioListFilterListener(targetActivity));
                        }
                        FilterDialog filterDialog3 = targetActivity.filterDialog;
                        if (filterDialog3 != null) {
                            filterDialog3.setOnApplyListener(new AudioListApplyListener(targetActivity, arrayList));
                        }
                    }

                    // 显示筛选弹窗
                    Dialog dialog = targetActivity.filterDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                EventTracker.track(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
                break;
            case LAYOUT: // 布局
                SelectViewLayoutDialog selectViewLayoutDialog = targetActivity.selectViewLayoutDialog;
                // Same lazy create-and-cache pattern as the filter dialog, but this branch sends
                // no tracking event.
                if (selectViewLayoutDialog == null) {
                    targetActivity.selectViewLayoutDialog = new SelectViewLayoutDialog(targetActivity);
                    SelectViewLayoutDialog selectViewLayoutDialog2 = targetActivity.selectViewLayoutDialog;
                    if (selectViewLayoutDialog2 != null) {
                        selectViewLayoutDialog2.setOnLayoutSelectListener(new AudioListLayoutListener(targetActivity));
                    }
                }
                // 显示布局选择
                Dialog dialog2 = targetActivity.selectViewLayoutDialog;
                if (dialog2 != null) {
                    dialog2.show();
                }
                break;
            case SORT: // 排序方式
                SortDialog sortDialog = targetActivity.sortDialog;
                // Sort dialog is created once and reused, and its sort listener is attached only
                // on creation.
                if (sortDialog == null) {
                    targetActivity.sortDialog = new SortDialog(targetActivity);
                    SortDialog sortDialog2 = targetActivity.sortDialog;
                    if (sortDialog2 != null) {
                        sortDialog2.setOnSortListener(new AudioListSortListener(targetActivity));
                    }
                }
                // 显示排序弹窗
                Dialog dialog3 = targetActivity.sortDialog;
                if (dialog3 != null) {
                    dialog3.show();
                }
                EventTracker.track(Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""));
                break;
        }
        // 关闭过滤菜单
        PopupWindow popupWindow = targetActivity.filtratePopup;
        // Reached for every item type, including one with no matching case, so the menu closes
        // after any tap on valid data.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
