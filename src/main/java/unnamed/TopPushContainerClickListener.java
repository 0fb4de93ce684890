/*
 * Holds the popup and the target chosen at construction. Every click, from any view, asks the
 * popup to start that same target. The view passed in is never read, so subclasses may call
 * onClick(null).
 */
package unnamed;

import android.view.View;

import com.elravo.pushactivity.NotifyTopPushActivity;

/**
 * A click on the popup (its container; TopPushImageClickListener and TopPushLottieClickListener
 * are the same for its image and animation) opens the target. The default URL is already kept by
 * the popup's onCreate (PushLinkStore).
 */
public class TopPushContainerClickListener implements View.OnClickListener {
    private final NotifyTopPushActivity activity;
    private final String targetActivity;

    public TopPushContainerClickListener(NotifyTopPushActivity activity, String defaultUrl, String targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startTargetActivity(targetActivity);
    }
}
