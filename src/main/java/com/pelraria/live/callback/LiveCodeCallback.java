/*
 * Receives banAccount's reply code, or "-1" when the reply is not JSON.
 */
package com.pelraria.live.callback;

public interface LiveCodeCallback {
    void onResult(String code);
}
