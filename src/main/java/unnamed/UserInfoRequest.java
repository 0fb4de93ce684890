/*
 * On success the raw body is written under KEY_USER_INFO, replacing any earlier value. On failure
 * only a warning is logged, and the stored value stays as it was.
 */
package unnamed;

import android.util.Log;

import com.blizzard.tool.network.response.IResponse;

/** Keeps the user info that the backend answers in PrefsStore. */
public class UserInfoRequest implements IResponse {
    public static final String KEY_USER_INFO = "user_info";

    @Override
    public void onSuccess(String body) {
        PrefsStore.putString(KEY_USER_INFO, body);
    }

    @Override
    public void onFailure(String message) {
        Log.w("UserInfoRequest", "user info not received: " + message);
    }
}
