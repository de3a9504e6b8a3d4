/*
 * Adapts an IM SDK message callback to a DataCallback: a sent message goes to onSuccess, and an
 * SDK error code and text go to onError with an empty first argument. A null listener drops both
 * outcomes.
 */
package com.pelraria.chat.message;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class ChatCallbackAdapter implements TIMValueCallBack<TIMMessage> {
    final DataCallback listener;

    ChatCallbackAdapter(DataCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        if (listener != null) {
            listener.onSuccess(timMessage);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError("", code, msg);
        }
    }
}
