/*
 * Ignores both the success and the error of an IM SDK message call, so a send given this callback
 * reports nothing back.
 */
package com.pelraria.chat.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class EmptyImCallback implements TIMValueCallBack<TIMMessage> {

    @Override
    public void onSuccess(TIMMessage timMessage) {
        // do nothing
    }

    @Override
    public void onError(int i, String s) {
        // do nothing
    }
}
