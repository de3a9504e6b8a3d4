/*
 * Last step of the gift greeting chain: turns the IM send result into true or false for the
 * callback held by the SendGreetingCallback reached through owner.sendContext.context.
 */
package com.pelraria.chat.message;

import com.pelraria.callback.RequestCallback;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class MessageSendCallback implements TIMValueCallBack<TIMMessage> {
    final GiftMessageCallback owner;

    MessageSendCallback(GiftMessageCallback giftMessageCallback) {
        owner = giftMessageCallback;
    }

    @Override
    public void onSuccess(TIMMessage message) {
        RequestCallback<Boolean> requestCallback = owner.sendContext.context.callback;
        if (requestCallback != null) {
            requestCallback.onSuccess(true);
        }
    }

    @Override
    public void onError(int code, String desc) {
        RequestCallback<Boolean> requestCallback = owner.sendContext.context.callback;
        if (requestCallback != null) {
            // A failure is still delivered through onSuccess, with false. The error report is sent
            // only when a callback exists, unlike GiftSendCallback.onError, which always reports.
            requestCallback.onSuccess(false);
            SendGreetingCallback sendGreetingCallback = owner.sendContext.context;
            ReportSender.sendReportToUser(2, code, desc, sendGreetingCallback.toAccId, sendGreetingCallback.inviteCode);
        }
    }
}
