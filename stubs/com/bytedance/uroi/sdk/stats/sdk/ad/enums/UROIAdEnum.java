package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/** Stand-in for the ad statistics SDK's enums: the one ad operation the program reports. */
public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    public enum Operate {
        ad_request
    }
}
