/*
 * Result handler for sending a live message. On success it passes the stored params, group id,
 * timestamp and message type to LiveMessageHelper.reportMessageEvent. On failure it sends only a
 * type 6 report, taking the group id from params.
 */
package com.pelraria.im.group;

import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class LiveMessageSendCallback implements TIMValueCallBack<TIMMessage> {
    final LiveMessageParams params;
    final String groupId;
    /**
     * The timestamp and message type are fixed when the callback is created and reach the report
     * unchanged.
     */
    final long timestamp;
    final int msgType;

    LiveMessageSendCallback(LiveMessageParams params, String groupId, long timestamp, int msgType) {
        this.params = params;
        this.groupId = groupId;
        this.timestamp = timestamp;
        this.msgType = msgType;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        LiveMessageHelper.reportMessageEvent(params, groupId, timestamp, msgType);
    }

    @Override
    public void onError(int i, String s) {
        ReportSender.sendReportWithContent(6, i, s, params.getGroupId());
    }
}
