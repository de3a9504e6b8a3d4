package com.pelraria.live.callback;

/**
 * onSuccess carries nothing, and onFail carries a message string.
 */
public interface SuccessToastCallbackBase {
    void onSuccess();

    void onFail(String msg);
}
