/*
 * Process-wide holder for the last fetched position config and its position rules. Each is read
 * and replaced under the class lock, so a write on one thread is seen by reads on others, and both
 * are null until first set.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** The last position config fetched and the position rules received with it. */
public final class ConfigCache {
    private static HighEcpmPositionConfigBean config;
    private static PositionRules positionRules;

    private ConfigCache() {
    }

    public static synchronized HighEcpmPositionConfigBean getConfig() {
        return config;
    }

    public static synchronized void put(HighEcpmPositionConfigBean bean) {
        config = bean;
    }

    public static synchronized PositionRules getPositionRules() {
        return positionRules;
    }

    public static synchronized void setPositionRules(PositionRules rules) {
        positionRules = rules;
    }
}
