/*
 * The write runs on ApiClient.IO, so it may finish after onSuccess has returned.
 */
package unnamed;

/** UserInfoRequest that stores the answer off the main thread. */
public class UserInfoRequestAsync extends UserInfoRequest {
    @Override
    public void onSuccess(String body) {
        ApiClient.IO.execute(() -> super.onSuccess(body));
    }
}
