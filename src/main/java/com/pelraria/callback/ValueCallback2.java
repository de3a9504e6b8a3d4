/*
 * Callback that receives either a value with an extra string, or an error code and message.
 */
package com.pelraria.callback;

public interface ValueCallback2<T> {

    void onValue(T value, String data);
    void onError(int error, String errorMsg);
}
