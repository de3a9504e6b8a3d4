/*
 * fetchPriorityList's reply through StringResultCallback: code, then message.
 */
package com.pelraria.live.callback;

public interface TargetLiveCallback {
    void onResult(String code, String message);
}
