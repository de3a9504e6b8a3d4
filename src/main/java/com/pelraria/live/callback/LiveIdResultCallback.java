/*
 * Gets forceEndLive's reply code, or "-1" when the reply is not JSON.
 */
package com.pelraria.live.callback;

public interface LiveIdResultCallback {
    void onResult(String msg);
}
