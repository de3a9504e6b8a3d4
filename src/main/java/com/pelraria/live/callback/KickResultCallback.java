/*
 * Its msg argument receives the kick reply's code, or "-1" on parse failure.
 */
package com.pelraria.live.callback;

public interface KickResultCallback {
    void onResult(String msg);
}
