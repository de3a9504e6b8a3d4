package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.mine.service.impl.AuthManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class GiftSendCallback implements TIMValueCallBack<TIMMessage>{
    final SendGreetingCallback context;
    final Integer giftType;

    GiftSendCallback(SendGreetingCallback sendGreetingCallback, Integer obj) {
        context = sendGreetingCallback;
        giftType = obj;
    }

    /**
     * After the first message succeeds, the recipient's account is fetched. GiftMessageCallback
     * then sends the gift message.
     */
    @Override
    public void onSuccess(TIMMessage message) {
        AuthManager.getInstance().fetchAccountByAccid(context.toAccId, new GiftMessageCallback(this));
    }

    @Override
    public void onError(int i, String str) {
        SendGreetingCallback sendGreetingCallback = context;
        String str2 = sendGreetingCallback.toAccId;
        ReportSender.sendReportToUser(2, i, str, str2, sendGreetingCallback.inviteCode);
    }

}
