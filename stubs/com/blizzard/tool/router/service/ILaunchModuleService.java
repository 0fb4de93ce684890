package com.blizzard.tool.router.service;

import com.blizzard.tool.network.response.IResponse;

/** Stand-in for the router library's launch-module service interface. */
public interface ILaunchModuleService {
    void fetchReviewStatus(IResponse callback);
}
