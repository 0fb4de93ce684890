package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the list adapter helper library's BaseQuickAdapter (RecyclerView is not to be had
 * here): an android.widget.BaseAdapter that holds its data, inflates one row layout, lets the
 * subclass bind each row in convert() and calls the item-click listener when a row is clicked.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends BaseAdapter {

    /** The item-click listener. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected final int layoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        K holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            // Always a plain BaseViewHolder cast to K, whereas the library instantiates the
            // adapter's own holder subclass K.
            holder = (K) new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (K) convertView.getTag();
        }
        holder.position = position;
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.position);
            }
        });
        convert(holder, mData.get(position));
        return convertView;
    }
}
