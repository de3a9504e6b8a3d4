package com.pelraria.live.callback;

/**
 * onResult delivers the server message of a request that succeeded, onFailure tells it failed.
 */
public interface UpperWheatCallbackBase {
    void onResult(String code);

    void onFailure();
}
