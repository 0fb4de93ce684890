/*
 * Creates the popup in onCreate and routes its own lifecycle calls into it, so the popup decides
 * when the activity really finishes and whether back is consumed.
 */
package com.elravo.pushactivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * The activity a push starts (with NotifyTopPushActivity's intent extras): it hosts the top push
 * popup and forwards onCreate, finish, onDestroy and the back key to it.
 */
public class PushHostActivity extends FragmentActivity {
    NotifyTopPushActivity popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        popup = new NotifyTopPushActivity();
        // Handed over before onCreate so the popup has its host when it starts.
        popup.setActivity(this);
        popup.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        // The popup's finish comes back here once it has marked itself finishing.
        if (popup == null || popup.isFinishing()) {
            // Also covers a finish that comes before the popup exists.
            super.finish();
        } else {
            popup.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup releases its parts before the activity's own teardown.
        popup.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the popup does not consume back, the default handling runs.
        if (popup != null && popup.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
