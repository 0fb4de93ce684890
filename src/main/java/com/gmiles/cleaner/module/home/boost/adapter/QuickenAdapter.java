/*
 * Binds each BoostAppInfo to a row of the boost layout, showing its label and a CheckBox that
 * mirrors its checked flag. Taps go to a BoostAppCheckListener built with the item and this
 * adapter.
 */
package com.gmiles.cleaner.module.home.boost.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.List;

import unnamed.BoostAppCheckListener;

/** Rows of the boost list: the app's label and a CheckBox that picks it. */
public class QuickenAdapter extends BaseQuickAdapter<BoostAppInfo, BaseViewHolder> {
    public QuickenAdapter(List<BoostAppInfo> data) {
        super(R.layout.clean_item_boost, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoostAppInfo item) {
        ((TextView) holder.getView(R.id.clean_item_title)).setText(item.label);
        CheckBox check = holder.getView(R.id.clean_item_check);
        // Set from the item on every bind, because a recycled row's CheckBox would otherwise keep
        // the previous item's state.
        check.setChecked(item.isChecked());
        check.setOnClickListener(new BoostAppCheckListener(item, this));
    }
}
