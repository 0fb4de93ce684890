package com.xiang.yun.major.adcore.ad.data;

import java.util.List;

/**
 * Stand-in for the ad SDK's preload config (filled from the backend's JSON by fastjson): the ad
 * positions to preload, and the ones to preload after an error.
 */
public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /** One position to preload: its type, its pool id and its ad sources. */
    public static class HighEcpmPositionConfigItem {
        public int adPositionType;
        public String adPoolId;
        public List<PositionConfigBean.PositionConfigItem> adConfig;
        public List<PositionConfigBean.PositionConfigItem> bidConfigs;

        public int getAdPositionType() {
            return adPositionType;
        }

        public String getAdPoolId() {
            return adPoolId;
        }

        public List<PositionConfigBean.PositionConfigItem> getAdConfig() {
            return adConfig;
        }

        public List<PositionConfigBean.PositionConfigItem> getBidConfigs() {
            return bidConfigs;
        }
    }

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }
}
