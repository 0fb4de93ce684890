package com.xiang.yun.major.adcore.ad.data;

/** Stand-in for the ad SDK's position config: the position type it belongs to. */
public class PositionConfigBean {
    public int adPositionType;

    public int getAdPositionType() {
        return adPositionType;
    }

    /** One ad source entry of a position's waterfall or bidding list. */
    public static class PositionConfigItem {
    }
}
