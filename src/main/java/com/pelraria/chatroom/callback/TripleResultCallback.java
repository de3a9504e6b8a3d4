/*
 * Like ResultCallback, but a success also carries channel and chat strings.
 */
package com.pelraria.chatroom.callback;

public interface TripleResultCallback<T> {
    void onResult(T result, String channel, String chat);

    void onFail(String message);
}
