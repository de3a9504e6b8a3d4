/*
 * Relays the outcome of an IM SDK message call to a DataCallback. The message is passed on
 * success, and the SDK code and text on error; with a null listener both outcomes are dropped.
 */
package com.pelraria.chat.message;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class ChatCallbackForwarder implements TIMValueCallBack<TIMMessage> {
    final DataCallback listener;

    ChatCallbackForwarder(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        if (this.listener != null) {
            this.listener.onSuccess(timMessage);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (this.listener != null) {
            this.listener.onError("", code, msg);
        }
    }
}
