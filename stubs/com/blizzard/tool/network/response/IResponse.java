package com.blizzard.tool.network.response;

/** Stand-in for the network library's response callback: the answer body, or the failure message. */
public interface IResponse {
    void onSuccess(String body);

    void onFailure(String message);
}
