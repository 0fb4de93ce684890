package unnamed;

import android.view.View;

import com.elravo.pushactivity.NotifyTopPushActivity;

/** The popup's close button: records the close for the target and finishes the popup. */
public class TopPushCloseClickListener implements View.OnClickListener {
    private final String targetActivity;
    private final NotifyTopPushActivity activity;

    public TopPushCloseClickListener(String targetActivity, NotifyTopPushActivity activity) {
        this.targetActivity = targetActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track("top_push_close", String.valueOf(targetActivity));
        activity.finish();
    }
}
