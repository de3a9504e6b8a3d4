package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * Ignores success. Failures are reported with the server code and text plus the stored
 * conversation and message ids.
 */
final class ErrorLogCallback2 implements TIMValueCallBack<TIMMessage> {
    final String convId;
    final String msgId;

    ErrorLogCallback2(String str, String str2) {
        this.convId = str;
        this.msgId = str2;
    }

    @Override
    public void onSuccess(TIMMessage tIMMessage) {
    }

    @Override
    public void onError(int i, String str) {
        ReportSender.sendReportToUser(1, i, str, this.convId, this.msgId);
    }
}
