/*
 * Adds nothing: clicks behave exactly as in TopPushContainerClickListener, and the constructor
 * passes all three arguments to it unchanged.
 */
package unnamed;

import com.elravo.pushactivity.NotifyTopPushActivity;

/** TopPushContainerClickListener under the name the popup's image view uses. */
public class TopPushImageClickListener extends TopPushContainerClickListener {
    public TopPushImageClickListener(NotifyTopPushActivity activity, String defaultUrl, String targetActivity) {
        super(activity, defaultUrl, targetActivity);
    }
}
