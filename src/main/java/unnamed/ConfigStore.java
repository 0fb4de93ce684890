/*
 * Single shared holder for one position config bean. save replaces the held bean under the
 * instance lock, and the holder starts empty.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** The position config in use: the one fetched, or the cached one when a fetch failed. */
public final class ConfigStore {
    private static final ConfigStore INSTANCE = new ConfigStore();

    private HighEcpmPositionConfigBean saved;

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public synchronized void save(HighEcpmPositionConfigBean bean) {
        saved = bean;
    }
}
