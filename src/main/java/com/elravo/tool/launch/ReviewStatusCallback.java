/*
 * A body that is not JSON becomes onFailure with the parser's message and stores nothing, while an
 * object without reviewStatus stores and passes on null.
 */
package com.elravo.tool.launch;

import com.blizzard.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PrefsStore;

/**
 * Takes the backend's review-status answer, keeps the status in PrefsStore and hands the status
 * (not the whole answer) on to the caller's callback.
 */
public final class ReviewStatusCallback implements IResponse {
    public static final String KEY_REVIEW_STATUS = "review_status";
    public final IResponse callback;

    public ReviewStatusCallback(IResponse callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String body) {
        String status;
        try {
            // The null fallback makes a missing key give null rather than an empty string.
            status = new JSONObject(body).optString("reviewStatus", null);
        } catch (JSONException e) {
            onFailure(e.getMessage());
            return;
        }
        PrefsStore.putString(KEY_REVIEW_STATUS, status);
        // The status is stored even when no callback was given.
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    @Override
    public void onFailure(String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}
