/*
 * Shows two choices, list and grid, and reports the tapped one as a boolean to the listener before
 * closing.
 */
package com.elravo.filemanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.elravo.filemanager.R;

/** Asks how to lay out the list: one column or a grid. */
public class SelectViewLayoutDialog extends Dialog {

    /**
     * true for the grid, false for the single-column list.
     */
    public interface OnLayoutSelectListener {
        void onLayoutSelect(boolean grid);
    }

    private OnLayoutSelectListener listener;

    public SelectViewLayoutDialog(Context context) {
        super(context);
    }

    public void setOnLayoutSelectListener(OnLayoutSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.files_dialog_layout);
        findViewById(R.id.tv_layout_list).setOnClickListener(v -> choose(false));
        findViewById(R.id.tv_layout_grid).setOnClickListener(v -> choose(true));
    }

    /**
     * Closes even with no listener set, in which case the choice is simply dropped.
     */
    private void choose(boolean grid) {
        if (listener != null) {
            listener.onLayoutSelect(grid);
        }
        dismiss();
    }
}
