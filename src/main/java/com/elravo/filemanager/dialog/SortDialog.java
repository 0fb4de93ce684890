/*
 * Shows three sort choices and reports the matching constant to the listener, then closes.
 */
package com.elravo.filemanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.elravo.filemanager.R;

/** Asks how to sort the list: by name, size or date. */
public class SortDialog extends Dialog {
    /**
     * The values the listener receives; AudioListActivity sorts any value other than BY_SIZE and
     * BY_DATE by name.
     */
    public static final int BY_NAME = 0;
    public static final int BY_SIZE = 1;
    public static final int BY_DATE = 2;

    public interface OnSortListener {
        void onSort(int sortType);
    }

    private OnSortListener listener;

    public SortDialog(Context context) {
        super(context);
    }

    public void setOnSortListener(OnSortListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.files_dialog_sort);
        findViewById(R.id.tv_sort_name).setOnClickListener(v -> choose(BY_NAME));
        findViewById(R.id.tv_sort_size).setOnClickListener(v -> choose(BY_SIZE));
        findViewById(R.id.tv_sort_date).setOnClickListener(v -> choose(BY_DATE));
    }

    /**
     * With no listener the dialog still closes and the choice is lost.
     */
    private void choose(int sortType) {
        if (listener != null) {
            listener.onSort(sortType);
        }
        dismiss();
    }
}
