/*
 * TIM send callback that forwards only failures to ReportSender, together with the SDK error code,
 * its description, and the tag and detail given at construction.
 */
package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class ErrorLogCallback implements TIMValueCallBack<TIMMessage> {
    final String tag;
    final String detail;

    ErrorLogCallback(String tag, String detail) {
        this.tag = tag;
        this.detail = detail;
    }

    @Override
    public void onError(int code, String desc) {
        ReportSender.sendReportToUser(1, code, desc, tag, detail);
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {

    }
}
