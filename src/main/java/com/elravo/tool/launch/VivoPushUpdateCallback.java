/*
 * On each run it reads the stored push client id, makes and stores a random UUID only when none
 * exists, and logs the id, so every later run reuses the first value.
 */
package com.elravo.tool.launch;

import android.util.Log;

import java.util.UUID;

import unnamed.PrefsStore;

/** The push update: makes the device's push client id once and keeps it. */
public final class VivoPushUpdateCallback implements Runnable {
    public static final String KEY_PUSH_CLIENT_ID = "push_client_id";

    @Override
    public void run() {
        String id = PrefsStore.getString(KEY_PUSH_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefsStore.putString(KEY_PUSH_CLIENT_ID, id);
        }
        Log.i("Push", "push client id " + id);
    }
}
