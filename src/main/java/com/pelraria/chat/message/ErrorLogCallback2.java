/*
 * Receives the IM SDK result of sending a message and reports only failures: success is ignored,
 * while an error goes to ReportSender with the conversation and message ids captured at
 * construction.
 */
package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class ErrorLogCallback2 implements TIMValueCallBack<TIMMessage> {
    final String convId;
    final String msgId;

    ErrorLogCallback2(String convId, String msgId) {
        this.convId = convId;
        this.msgId = msgId;
    }

    @Override
    public void onSuccess(TIMMessage tIMMessage) {
    }

    @Override
    public void onError(int code, String desc) {
        ReportSender.sendReportToUser(1, code, desc, this.convId, this.msgId);
    }
}
