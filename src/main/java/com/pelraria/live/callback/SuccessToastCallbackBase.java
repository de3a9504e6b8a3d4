package com.pelraria.live.callback;

/**
 * onResult carries the server message of a request that succeeded, onFailure tells it failed.
 */
public interface SuccessToastCallbackBase {
    void onResult(String msg);

    void onFailure();
}
