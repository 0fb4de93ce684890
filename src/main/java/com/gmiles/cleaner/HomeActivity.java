/*
 * Wires six buttons to one click handler that picks the screen by view id, starts the home screen
 * ad and sends the launch flow's requests through CommonApp's appInit. The review status answer is
 * reported as an event either way: true with the status on success, false with the message on
 * failure. The config answer may switch a setting in CommonSettingConfig, and the ad manager is
 * released in onDestroy.
 */
package com.gmiles.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;
import com.elravo.filemanager.activity.AudioListActivity;
import com.elravo.filemanager.activity.SmartPictureActivity;
import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.module.home.boost.BoostActivity;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.gmiles.cleaner.module.home.shortvideo.ShortVideoActivity;
import com.gmiles.cleaner.utils.CommonSettingConfig;

import unnamed.IAppInit;
import unnamed.ScreenAdManager;
import unnamed.UserInfoRequest;

/**
 * The launcher: a button for each cleaner screen, the home screen ad, and the launch flow's
 * requests (policy, review status and its report, config, user info).
 */
public class HomeActivity extends Activity implements View.OnClickListener {
    /** The screen ad's request id. */
    public static final int SCREEN_AD_RATIO = 1;
    /** The config answer's switch for hiding the result page's float view on scroll. */
    public static final String KEY_FLOAT_HIDE = "resultPageFloatHide";

    public ScreenAdManager screenAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        int[] buttons = {R.id.btn_junk_clean, R.id.btn_boost, R.id.btn_duplicate_photos,
                R.id.btn_short_video, R.id.btn_audio_list, R.id.btn_smart_picture};
        // Every id in the array must exist in the layout, or findViewById returns null here.
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        screenAdManager = new ScreenAdManager(this);
        screenAdManager.loadScreenAd(SCREEN_AD_RATIO);
        // Runs on every creation of this activity, so the requests are sent again when it is
        // recreated.
        runLaunchFlow(CommonApp.get().appInit);
    }

    void runLaunchFlow(IAppInit init) {
        init.refreshPolicy();
        init.requestReviewStatus(this, new IResponse() {
            @Override
            public void onSuccess(String status) {
                init.reportEvent(HomeActivity.this, true, status, false, null);
            }

            @Override
            public void onFailure(String message) {
                init.reportEvent(HomeActivity.this, false, message, false, null);
            }
        });
        init.requestConfig(new IResponse() {
            @Override
            public void onSuccess(String body) {
                JSONObject config = JSON.parseObject(body);
                // Only a present key changes the setting; a missing key or a null parse result
                // leaves it as it was.
                if (config != null && config.containsKey(KEY_FLOAT_HIDE)) {
                    CommonSettingConfig.getInstance().setEnabled(config.getBooleanValue(KEY_FLOAT_HIDE));
                }
            }

            @Override
            public void onFailure(String message) {
            }
        });
        init.requestUserInfo(new UserInfoRequest());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id not matched by the first five, btn_smart_picture included, opens
        // SmartPictureActivity; e.g. btn_boost gives BoostActivity.
        Class<?> target = id == R.id.btn_junk_clean ? NewJunkCleanActivity.class
                : id == R.id.btn_boost ? BoostActivity.class
                : id == R.id.btn_duplicate_photos ? DuplicatePhotoActivity.class
                : id == R.id.btn_short_video ? ShortVideoActivity.class
                : id == R.id.btn_audio_list ? AudioListActivity.class
                : SmartPictureActivity.class;
        startActivity(new Intent(this, target));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy runs.
        screenAdManager.release();
        super.onDestroy();
    }
}
