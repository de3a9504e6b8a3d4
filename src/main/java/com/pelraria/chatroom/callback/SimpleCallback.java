/*
 * Result-less outcome callback: onSuccess with no data, or an error message.
 */
package com.pelraria.chatroom.callback;

public interface SimpleCallback {
    void onSuccess();

    void onError(String error);
}
