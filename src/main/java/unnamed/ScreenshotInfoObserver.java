/*
 * Observes screenshot summary updates for SmartPictureActivity and switches its screenshot card
 * between two states. A non-empty total size shows the size, loads the cover image, makes the card
 * clickable through the activity and reveals the cover views. An empty size shows fallback text
 * and hides the cover views. Both branches hide the loading view.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elravo.filemanager.activity.SmartPictureActivity;
import com.elravo.filemanager.bean.ScreenshotsInfo;
import com.xiang.yun.component.views.RoundImageView;

/**
 * 截屏信息观察者
 * * 更新UI显示截屏大小和封面
 */
public final class ScreenshotInfoObserver implements Observer {
    public final SmartPictureActivity activity;

    public ScreenshotInfoObserver(SmartPictureActivity act) {
        this.activity = act;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast assumes every emitted value is a ScreenshotsInfo.
        ScreenshotsInfo info = (ScreenshotsInfo) obj;
        // TextUtils.isEmpty treats null and an empty string alike, so a null size also takes the
        // fallback branch.
        if (!TextUtils.isEmpty(info.getTotalFileSize())) {
            activity.binding.tvScreenshotSize.setText(info.getTotalFileSize());
            activity.binding.tvScreenshotSize.setTextColor(Color.parseColor(Strings.decode("")));
            ImageLoadHelper imageLoader = ImageLoadHelper.Holder.LOADER;

            String coverPath = info.getCoverPath();
            RoundImageView roundImageView = activity.binding.ivScreenshotCover;
            imageLoader.loadImage(coverPath, roundImageView);
            // The click listener is set only in this branch and is not removed if a later update
            // has an empty size.
            activity.binding.layoutScreenshot.setOnClickListener(activity);
            activity.binding.tvScreenshotSize.setVisibility(View.VISIBLE);
            activity.binding.ivScreenshotCover.setVisibility(View.VISIBLE);
            activity.binding.coverLabel.setVisibility(View.VISIBLE);
            activity.binding.coverIcon.setVisibility(View.VISIBLE);
            activity.binding.loadingView.setVisibility(View.GONE);
        } else {
            activity.binding.tvScreenshotSize.setText(Strings.decode(""));
            activity.binding.tvScreenshotSize.setTextColor(Color.parseColor(Strings.decode("")));
            activity.binding.tvScreenshotSize.setVisibility(View.VISIBLE);
            activity.binding.ivScreenshotCover.setVisibility(View.GONE);
            activity.binding.coverLabel.setVisibility(View.GONE);
            activity.binding.coverIcon.setVisibility(View.GONE);
            activity.binding.loadingView.setVisibility(View.GONE);
        }
    }
}
