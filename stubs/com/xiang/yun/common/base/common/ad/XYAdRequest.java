package com.xiang.yun.common.base.common.ad;

/** Stand-in for the ad SDK's request: the ad position (pool id) to load. */
public class XYAdRequest {
    public final String position;

    public XYAdRequest(String position) {
        this.position = position;
    }
}
