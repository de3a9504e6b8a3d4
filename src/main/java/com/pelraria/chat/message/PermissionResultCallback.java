/*
 * Adapts a BooleanResultListener to a RequestCallback: true becomes onSuccess(true), false becomes
 * onError(-1, ""), and the json argument is ignored. Nothing happens when the callback is null.
 */
package com.pelraria.chat.message;

import com.pelraria.callback.RequestCallback;
import com.pelraria.friends.listener.BooleanResultListener;

final class PermissionResultCallback implements BooleanResultListener{
    final RequestCallback<Boolean> callback;

    PermissionResultCallback(RequestCallback<Boolean> requestCallback) {
        callback = requestCallback;
    }

    @Override
    public void onResult2(String json, boolean result) {
        if (callback != null) {
            if (result) {
                callback.onSuccess(true);
            } else {
                callback.onError(-1, "");
            }
        }
    }

}
