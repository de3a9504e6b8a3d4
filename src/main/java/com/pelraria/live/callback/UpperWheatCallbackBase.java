package com.pelraria.live.callback;

/**
 * onStart marks the start of the request, and onResult delivers a code string.
 */
public interface UpperWheatCallbackBase {
    void onResult(String code);

    void onStart();
}
