/*
 * Inflates the smart picture layout and looks up its screenshot views once, so callers reach them
 * through fields.
 */
package com.elravo.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elravo.filemanager.R;
import com.xiang.yun.component.views.RoundImageView;

/** The views of activity_smart_picture: the screenshots row with its size, cover and loading mark. */
public final class ActivitySmartPictureBinding {
    public final View root;
    public final View layoutScreenshot;
    public final TextView tvScreenshotSize;
    public final RoundImageView ivScreenshotCover;
    public final TextView coverLabel;
    public final ImageView coverIcon;
    public final ProgressBar loadingView;

    /**
     * Each field is found by id under root; an id missing from the layout leaves its field null
     * instead of failing here.
     */
    private ActivitySmartPictureBinding(View root) {
        this.root = root;
        this.layoutScreenshot = root.findViewById(R.id.layout_screenshot);
        this.tvScreenshotSize = root.findViewById(R.id.tv_screenshot_size);
        this.ivScreenshotCover = root.findViewById(R.id.iv_screenshot_cover);
        this.coverLabel = root.findViewById(R.id.cover_label);
        this.coverIcon = root.findViewById(R.id.cover_icon);
        this.loadingView = root.findViewById(R.id.loading_view);
    }

    public static ActivitySmartPictureBinding inflate(LayoutInflater inflater) {
        // Not attached to any parent; the caller gives the root to setContentView, as
        // SmartPictureActivity does.
        return new ActivitySmartPictureBinding(inflater.inflate(R.layout.activity_smart_picture, null, false));
    }

    public View getRoot() {
        return root;
    }
}
