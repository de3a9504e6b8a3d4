/*
 * TIM send callback that ignores both outcomes, for sends whose result nobody needs.
 */
package com.pelraria.chat.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class EmptyMessageCallback implements TIMValueCallBack<TIMMessage> {
    @Override
    public void onError(int code, String desc) {

    }

    @Override
    public void onSuccess(TIMMessage timMessage) {

    }
}
