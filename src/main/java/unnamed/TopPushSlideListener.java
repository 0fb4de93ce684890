/*
 * The slide view calls onSlideAway, and this finishes the popup it holds; unlike the click
 * listeners, it never starts the target.
 */
package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;
import com.elravo.pushactivity.view.UnderUpSlideView;

/** The popup slid away upward: close it. */
public class TopPushSlideListener implements UnderUpSlideView.SlideListener {
    private final NotifyTopPushActivity activity;

    public TopPushSlideListener(NotifyTopPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideAway() {
        activity.finish();
    }
}
