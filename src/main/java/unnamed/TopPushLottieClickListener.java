/*
 * No behaviour of its own; it is a separate type only, and the constructor hands every argument to
 * TopPushContainerClickListener.
 */
package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;

/** TopPushContainerClickListener under the name the popup's lottie view uses. */
public class TopPushLottieClickListener extends TopPushContainerClickListener {
    public TopPushLottieClickListener(NotifyTopPushActivity activity, String defaultUrl, String targetActivity) {
        super(activity, defaultUrl, targetActivity);
    }
}
