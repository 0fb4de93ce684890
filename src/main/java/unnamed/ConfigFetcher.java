/*
 * Fetches the ad position config through ApiClient. A usable JSON answer is converted three ways:
 * into the config bean handed to the caller, into a BlacklistFilter installed in FilterManager,
 * and into PositionRules stored in ConfigCache. A JSON null or any conversion error becomes
 * onFailure instead, and transport failures pass straight through to the caller.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/**
 * Gets the ad position config from the backend. The JSON answer is the HighEcpmPositionConfigBean;
 * its "blockedTypes" become the position filter and its "rules" the position rules.
 */
public final class ConfigFetcher {
    private static final ConfigFetcher INSTANCE = new ConfigFetcher();

    /** One fetcher for the app; ApiClient needs no context. */
    public static ConfigFetcher getInstance(Context context) {
        return INSTANCE;
    }

    public void fetch(ResultCallback<HighEcpmPositionConfigBean> callback) {
        ApiClient.request(ApiClient.host(Strings.get(""))).enqueue(new IResponse() {
            @Override
            public void onSuccess(String body) {
                HighEcpmPositionConfigBean bean;
                try {
                    JSONObject json = JSON.parseObject(body);
                    // A null parse result is reported as a failure rather than dereferenced by the
                    // conversions below.
                    if (json == null) {
                        callback.onFailure("empty config");
                        return;
                    }
                    bean = json.toJavaObject(HighEcpmPositionConfigBean.class);
                    FilterManager.setFilter(json.toJavaObject(BlacklistFilter.class));
                    ConfigCache.setPositionRules(json.toJavaObject(PositionRules.class));
                } catch (RuntimeException e) {
                    callback.onFailure(e.toString());
                    return;
                }
                // Called outside the try, so an exception thrown by the callback itself is not
                // turned into a second onFailure call.
                callback.onSuccess(bean);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }
}
