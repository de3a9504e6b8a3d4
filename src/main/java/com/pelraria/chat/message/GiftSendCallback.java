/*
 * First step after the greeting message is sent through the IM SDK. On success it looks up the
 * recipient's account and continues in GiftMessageCallback, with this object as its context. On
 * failure it reports the code and description for the recipient with report type 2.
 */
package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.mine.service.impl.AuthManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class GiftSendCallback implements TIMValueCallBack<TIMMessage>{
    final SendGreetingCallback context;
    final Integer giftType;

    GiftSendCallback(SendGreetingCallback sendGreetingCallback, Integer giftType) {
        context = sendGreetingCallback;
        this.giftType = giftType;
    }

    @Override
    public void onSuccess(TIMMessage message) {
        AuthManager.getInstance().fetchAccountByAccid(context.toAccId, new GiftMessageCallback(this));
    }

    @Override
    public void onError(int code, String desc) {
        SendGreetingCallback sendGreetingCallback = context;
        ReportSender.sendReportToUser(2, code, desc, sendGreetingCallback.toAccId, sendGreetingCallback.inviteCode);
    }

}
