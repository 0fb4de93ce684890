package com.gmiles.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

/**
 * Stand-in for the animation renderer view: an ImageView that keeps the animation URL it is given
 * and logs it; it renders nothing.
 */
public class SecurityLottieAnimationView extends ImageView {
    private String animationUrl;

    public SecurityLottieAnimationView(Context context) {
        super(context);
    }

    public SecurityLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationFromUrl(String url) {
        animationUrl = url;
        Log.i("SecurityLottie", "animation " + animationUrl);
    }
}
