package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.elravo.filemanager.activity.SmartPictureActivity;
import com.elravo.filemanager.bean.ScreenshotsInfo;
import com.elravo.filemanager.databinding.ActivitySmartPictureBinding;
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
        SmartPictureActivity targetActivity = this.activity;
        ScreenshotsInfo info = (ScreenshotsInfo) obj;
        if (!TextUtils.isEmpty(info.getTotalFileSize())) {
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setText(info.getTotalFileSize());
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setTextColor(Color.parseColor(Strings.decode("")));
            ImageLoadHelper.Holder holder = ImageLoadHelper.Holder.INSTANCE;
            ImageLoadHelper imageLoader = ImageLoadHelper.Holder.LOADER;

            String coverPath = info.getCoverPath();
            RoundImageView roundImageView = ((ActivitySmartPictureBinding) targetActivity.binding).ivScreenshotCover;
            imageLoader.loadImage(coverPath, roundImageView);
            ((ActivitySmartPictureBinding) targetActivity.binding).layoutScreenshot.setOnClickListener(targetActivity);
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setVisibility(View.VISIBLE);
            ((ActivitySmartPictureBinding) targetActivity.binding).ivScreenshotCover.setVisibility(View.VISIBLE);
            ((ActivitySmartPictureBinding) targetActivity.binding).coverLabel.setVisibility(View.VISIBLE);
            ((ActivitySmartPictureBinding) targetActivity.binding).coverIcon.setVisibility(View.VISIBLE);
            ((ActivitySmartPictureBinding) targetActivity.binding).loadingView.setVisibility(View.GONE);
        } else {
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setText(Strings.decode(""));
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setTextColor(Color.parseColor(Strings.decode("")));
            ((ActivitySmartPictureBinding) targetActivity.binding).tvScreenshotSize.setVisibility(View.VISIBLE);
            ((ActivitySmartPictureBinding) targetActivity.binding).ivScreenshotCover.setVisibility(View.GONE);
            ((ActivitySmartPictureBinding) targetActivity.binding).coverLabel.setVisibility(View.GONE);
            ((ActivitySmartPictureBinding) targetActivity.binding).coverIcon.setVisibility(View.GONE);
            ((ActivitySmartPictureBinding) targetActivity.binding).loadingView.setVisibility(View.GONE);
        }
    }
}
