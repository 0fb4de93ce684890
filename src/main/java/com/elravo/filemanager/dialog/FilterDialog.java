/*
 * Maps the choices in two radio groups to numeric bounds kept in fields, so the chosen values last
 * as long as this dialog instance does.
 */
package com.elravo.filemanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.elravo.filemanager.R;

/**
 * Asks which files to show: a least size and a greatest age. The apply button reports the chosen
 * bounds to the filter listener, calls the apply listener and closes the dialog.
 */
public class FilterDialog extends Dialog {
    /**
     * 1,048,576 bytes, so 10 MB is 10,485,760.
     */
    private static final long MB = 1024L * 1024L;
    /**
     * 86,400,000 ms, so 7 days is 604,800,000 and 30 days is 2,592,000,000.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;

    public interface OnFilterListener {
        /** minSize in bytes, maxAge in milliseconds; 0 means no bound. */
        void onFilter(long minSize, long maxAge);
    }

    public interface OnApplyListener {
        void onApply();
    }

    private OnFilterListener filterListener;
    private OnApplyListener applyListener;
    /**
     * Both stay 0 until a radio change fires; a button with neither listed id, or a cleared group
     * (id -1), sets the bound back to 0.
     */
    private long minSize;
    private long maxAge;

    public FilterDialog(Context context) {
        super(context);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    public void setOnApplyListener(OnApplyListener listener) {
        this.applyListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.files_dialog_filter);
        ((RadioGroup) findViewById(R.id.rg_size)).setOnCheckedChangeListener((group, id) -> {
            minSize = id == R.id.rb_size_1m ? MB : id == R.id.rb_size_10m ? 10 * MB : 0;
        });
        ((RadioGroup) findViewById(R.id.rg_age)).setOnCheckedChangeListener((group, id) -> {
            maxAge = id == R.id.rb_age_7d ? 7 * DAY : id == R.id.rb_age_30d ? 30 * DAY : 0;
        });
        // The filter listener runs before the apply listener, so the stored bounds are current
        // when the list is filtered; either may be null and is then skipped.
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            if (filterListener != null) {
                filterListener.onFilter(minSize, maxAge);
            }
            if (applyListener != null) {
                applyListener.onApply();
            }
            dismiss();
        });
    }
}
