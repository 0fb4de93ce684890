/*
 * Keeps folder and video nodes in one flat list; expand and collapse edit that list in place and
 * refresh the whole list.
 */
package com.gmiles.cleaner.module.home.shortvideo.adapter;

import android.text.format.Formatter;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ExpandToggleListener;
import unnamed.ExpandableNode;

/** Folder rows that expand to their video rows (inserted right after the folder) and collapse again. */
public class ShortVideoAdapter extends BaseQuickAdapter<ExpandableNode, BaseViewHolder> {
    public ShortVideoAdapter(List<ExpandableNode> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExpandableNode node) {
        String size = Formatter.formatShortFileSize(holder.itemView.getContext(), node.size);
        TextView text = holder.getView(android.R.id.text1);
        // Leaf rows are indented by four spaces. Folder rows show their video count and total size
        // and get the tap listener.
        if (node.children == null) {
            text.setText("    " + node.title + "  " + size);
        } else {
            text.setText(node.title + " (" + node.children.size() + ", " + size + ")");
            holder.itemView.setOnClickListener(new ExpandToggleListener(holder, node, this));
        }
    }

    public void expand(int position) {
        ExpandableNode node = mData.get(position);
        // The flag stops a second expand from inserting the children twice.
        if (!node.isExpanded()) {
            mData.addAll(position + 1, node.children);
            node.setExpanded(true);
            notifyDataSetChanged();
        }
    }

    public void collapse(int position) {
        ExpandableNode node = mData.get(position);
        if (node.isExpanded()) {
            // Removes exactly children.size() rows after position, which holds only while the
            // children sit right after their folder. For example, a folder at 2 with 3 videos
            // clears positions 3 to 5.
            mData.subList(position + 1, position + 1 + node.children.size()).clear();
            node.setExpanded(false);
            notifyDataSetChanged();
        }
    }
}
