package com.chad.library.adapter.base;

import android.view.View;

/**
 * Stand-in for the list adapter helper library's BaseViewHolder: the row view of a
 * BaseQuickAdapter and the position that the row shows now.
 */
public class BaseViewHolder {
    public final View itemView;
    int position = -1;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public int getAdapterPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Not cached, unlike the library's, which caches views.
        return (V) itemView.findViewById(viewId);
    }
}
