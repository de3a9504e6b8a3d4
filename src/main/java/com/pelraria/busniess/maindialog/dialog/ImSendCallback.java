/*
 * Result handler for the gift message. Success is ignored, and an error is reported with the code
 * and text from the IM SDK plus the accId and inviteCode held by the GiftMessageCallback.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class ImSendCallback implements TIMValueCallBack<TIMMessage> {
    final GiftMessageCallback giftCallback;

    ImSendCallback(GiftMessageCallback giftMessageCallback) {
        this.giftCallback = giftMessageCallback;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
    }

    @Override
    public void onError(int i, String s) {
        ReportSender.sendReportToUser(2, i, s, this.giftCallback.accId, this.giftCallback.inviteCode);
    }
}
