/*
 * One callback taking a message first and a code second.
 */
package com.pelraria.live.callback;

public interface MicResultCallback {
    void onResult(String msg, String code);
}
