/*
 * Redeclares LiveCodeCallback's onResult(String), so one implementation satisfies both types.
 */
package com.pelraria.live.callback;

public interface LiveIdCallback extends LiveCodeCallback {
    void onResult(String msg);
}
