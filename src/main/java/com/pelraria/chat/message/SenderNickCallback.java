/*
 * Picks a display name for a TIM message once the sender's profile loads, then passes both to
 * MessageSender.dispatchCustomMessage. A null profile or empty nickname falls back to the sender
 * id; on error nothing is dispatched.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

final class SenderNickCallback implements RequestCallback<TIMUserProfile> {
    final TIMMessage message;

    SenderNickCallback(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void onSuccess(TIMUserProfile information) {
        String nickName = information != null && !TextUtils.isEmpty(information.getNickName()) ? information.getNickName() : message.getSender();
        MessageSender.dispatchCustomMessage(message, nickName);
    }

    @Override
    public void onError(int code, String msg) {

    }
}
