/*
 * Keeps a reference to the host and a finishing flag; the host's finish override reads that flag
 * to tell a finish started by the popup from one it must hand to the popup.
 */
package com.elravo.pushactivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * A push popup that is not itself an Activity: a host activity creates it, hands itself over with
 * setActivity and forwards onCreate, finish, onDestroy and the back key to it.
 */
public class BasePushActivity {
    private FragmentActivity activity;
    private boolean finishing;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Fails at once when the host was not handed over first.
        if (activity == null) {
            throw new IllegalStateException("setActivity must come before onCreate");
        }
    }

    /** Finishes the host activity. */
    public void finish() {
        // Set before calling the host, so when the host's finish asks isFinishing it sees true and
        // really finishes instead of calling back here again.
        finishing = true;
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isFinishing() {
        return finishing;
    }

    /** Releases what the popup holds; the host calls it when it is destroyed. */
    public void onDestroy() {
    }

    /** @return true when the popup swallows the back key. */
    public boolean onBackPressed() {
        // The default lets the host handle back as usual.
        return false;
    }
}
