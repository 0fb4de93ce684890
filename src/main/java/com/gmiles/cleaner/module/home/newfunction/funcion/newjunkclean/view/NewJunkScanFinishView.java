/*
 * Holds the last scan's files and summary text, and shows that summary followed by an optional
 * step text and one action button. showResult must run first: it sets the summary and root that
 * later steps build on, and the list that onAccessGranted deletes. The step methods cast the
 * context to NewJunkCleanActivity, so the view works only inside that activity.
 */
package com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.view;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.gmiles.cleaner.module.home.resultpage.activity.NewResultPageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PrefsStore;

/** The junk scan's result, and the next step that JunkCleanStartTask picks. */
public class NewJunkScanFinishView extends LinearLayout {
    /** The SD root that the shown result was scanned under. */
    public String sdRootPositionPath;
    /**
     * Starts empty, so onAccessGranted before any scan deletes nothing and reports 0 freed.
     */
    private List<File> junk = new ArrayList<>();
    private String result = "";
    private TextView text;
    private Button action;

    public NewJunkScanFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        text = findViewById(R.id.clean_junk_text);
        action = findViewById(R.id.clean_junk_action);
    }

    public void showResult(String root, List<File> files) {
        sdRootPositionPath = root;
        junk = files;
        long size = 0;
        for (File file : files) {
            // For example, files of 1000, 2000 and 500 bytes sum to 3500, shown formatted with the
            // count 3.
            size += file.length();
        }
        result = getContext().getString(R.string.clean_junk_found, files.size(),
                Formatter.formatShortFileSize(getContext(), size));
        show(null, 0, null);
    }

    public void onFirstUse() {
        // Stored as false, which marks the first-use step as done.
        PrefsStore.putBoolean("FIRST_USE_JUNK_CLEAN", false);
        show(getContext().getString(R.string.clean_junk_first_use), R.string.clean_junk_start,
                v -> ((NewJunkCleanActivity) getContext()).runStartTask());
    }

    public void onAccessDenied() {
        show(getContext().getString(R.string.clean_junk_denied), R.string.clean_junk_grant,
                v -> ((NewJunkCleanActivity) getContext()).requestAccess());
    }

    /** Deletes the junk that the scan found and opens the result page. */
    public void onAccessGranted(NewJunkCleanActivity activity) {
        long freed = 0;
        for (File file : junk) {
            // The length is read before delete because a deleted file reports 0. Only files
            // actually deleted count, so freed can be less than the found total.
            long length = file.length();
            if (file.delete()) {
                freed += length;
            }
        }
        // Emptied, so a second call frees nothing.
        junk = new ArrayList<>();
        activity.startActivity(new Intent(activity, NewResultPageActivity.class)
                .putExtra(NewResultPageActivity.EXTRA_FREED, freed));
        activity.finish();
    }

    private void show(String step, int actionText, View.OnClickListener onAction) {
        // With no step, only the summary shows; otherwise the step follows after a blank line.
        // With no listener, the button is hidden and keeps its old text and listener.
        text.setText(step == null ? result : result + "\n\n" + step);
        action.setVisibility(onAction == null ? GONE : VISIBLE);
        if (onAction != null) {
            action.setText(actionText);
            action.setOnClickListener(onAction);
        }
    }
}
