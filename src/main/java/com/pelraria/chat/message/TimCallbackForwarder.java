/*
 * Relays the success and error of an IM SDK message call unchanged to another SDK callback,
 * dropping both when that callback is null.
 */
package com.pelraria.chat.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class TimCallbackForwarder implements TIMValueCallBack<TIMMessage> {
    final TIMValueCallBack callback;

    TimCallbackForwarder(TIMValueCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        if (callback != null) {
            callback.onSuccess(timMessage);
        }
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) {
            callback.onError(i, s);
        }
    }
}
