package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;
import com.elravo.pushactivity.view.UnderUpSlideView;

/** A tap or short drag on the slide view opens the target (the default URL is kept by onCreate). */
public class TopPushSlideOpenListener implements UnderUpSlideView.OpenListener {
    private final NotifyTopPushActivity activity;
    private final String targetActivity;

    public TopPushSlideOpenListener(NotifyTopPushActivity activity, String defaultUrl, String targetActivity) {
        this.activity = activity;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onOpen() {
        activity.startTargetActivity(targetActivity);
    }
}
