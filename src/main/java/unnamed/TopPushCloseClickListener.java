/*
 * Finishing is the whole action: the click opens nothing, and the popup held here is the one
 * finished, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.elravo.pushactivity.NotifyTopPushActivity;

/** The popup's close button: finishes the popup. */
public class TopPushCloseClickListener implements View.OnClickListener {
    private final NotifyTopPushActivity activity;

    public TopPushCloseClickListener(String targetActivity, NotifyTopPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
