/*
 * Generic outcome callback: a typed result, or a failure message.
 */
package com.pelraria.chatroom.callback;

public interface ResultCallback<T> {
    void onResult(T result);

    void onFail(String message);
}
