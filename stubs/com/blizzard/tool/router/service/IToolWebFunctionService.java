package com.blizzard.tool.router.service;

import android.app.Application;

/** Stand-in for the router library's tool-web service interface. */
public interface IToolWebFunctionService {
    void init(Application application);
}
