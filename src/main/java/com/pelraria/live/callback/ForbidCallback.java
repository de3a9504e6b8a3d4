/*
 * Receives a code string; LiveRequests.forbidLive hands it to PkCodeCallback.
 */
package com.pelraria.live.callback;

public interface ForbidCallback {
    void onResult(String code);
}
