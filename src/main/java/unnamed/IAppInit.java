/*
 * Contract for app start-up and the launch-flow backend calls. The init methods take the
 * Application, and the request methods report their result through an IResponse callback instead
 * of returning it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

/** The app's start jobs and launch-flow requests; CommonApp and the home screen run them. */
public interface IAppInit {
    void initSdk(Application application, boolean debug);

    void initStats(Application application);

    void initAnalytics(Application application);

    void delayInit(Application application, boolean debug);

    void initLater(Application application);

    void refreshPolicy();

    void refreshPolicyAsync();

    void initPush(Application application);

    void reportEvent(Context context, boolean success, String status, boolean jump, IResponse callback);

    void requestConfig(IResponse callback);

    void requestUserInfo(IResponse callback);

    void requestReviewStatus(Context context, IResponse callback);

    void initAds(Context context);
}
