package unnamed;

import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;

/** The last position config fetched, the time it was kept, and the position rules received with it. */
public final class ConfigCache {
    private static HighEcpmPositionConfigBean config;
    private static long time;
    private static PositionRules positionRules;

    private ConfigCache() {
    }

    public static synchronized HighEcpmPositionConfigBean getConfig() {
        return config;
    }

    public static synchronized long getTime() {
        return time;
    }

    public static synchronized void put(HighEcpmPositionConfigBean bean) {
        config = bean;
        time = System.currentTimeMillis();
    }

    public static synchronized PositionRules getPositionRules() {
        return positionRules;
    }

    public static synchronized void setPositionRules(PositionRules rules) {
        positionRules = rules;
    }
}
