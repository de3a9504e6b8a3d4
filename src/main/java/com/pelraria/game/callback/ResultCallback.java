/*
 * One-method listener that takes an integer code and an untyped result.
 */
package com.pelraria.game.callback;

public interface ResultCallback {
    void onResult(int code, Object result);
}
