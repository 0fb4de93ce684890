/*
 * Passes the caller's IResponse to ApiClient's enqueue unchanged, so success and failure reach the
 * caller without any parsing here.
 */
package unnamed;

import com.blizzard.tool.network.response.IResponse;
import com.blizzard.tool.router.service.ILaunchModuleService;

/** The launch module: asks the backend for the review status. */
public final class LaunchModuleService implements ILaunchModuleService {
    @Override
    public void fetchReviewStatus(IResponse callback) {
        ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(callback);
    }
}
