/*
 * onOpen reuses the inherited onClick with a null view, which works because that onClick ignores
 * its view; so the slide view and clicks start the same target.
 */
package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;
import com.elravo.pushactivity.view.UnderUpSlideView;

/** A tap or short drag on the slide view opens the target, as a click on the popup does. */
public class TopPushSlideOpenListener extends TopPushContainerClickListener implements UnderUpSlideView.OpenListener {
    public TopPushSlideOpenListener(NotifyTopPushActivity activity, String defaultUrl, String targetActivity) {
        super(activity, defaultUrl, targetActivity);
    }

    @Override
    public void onOpen() {
        onClick(null);
    }
}
