/*
 * Result handler for leaving a group. A failure is reported as type 5 with the code, text and
 * group id in the message, and success does nothing.
 */
package com.pelraria.im.group;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class QuitGroupCallback implements TIMCallBack {
    final String groupId;

    QuitGroupCallback(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onError(int i, String s) {
        ReportSender.sendReportWithContent(5, i, s, "exit group " + groupId + " failed");
    }

    @Override
    public void onSuccess() {
    }
}
