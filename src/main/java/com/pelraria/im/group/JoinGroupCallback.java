/*
 * Result handler for joining a group. A failure is reported as type 4 with the code, text and
 * group id in the message, and success does nothing.
 */
package com.pelraria.im.group;

import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

final class JoinGroupCallback implements TIMCallBack {
    final String groupId;

    JoinGroupCallback(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void onError(int i, String s) {
        ReportSender.sendReportWithContent(4, i, s, "Failed to join group " + groupId);
    }

    @Override
    public void onSuccess() {
    }
}
