/*
 * Receives the result of the TIMGroupManager.applyJoinGroup call that SendMessageCallback2 makes
 * after send error 10007. Success resends the original message through the chat manager. An error
 * marks the message failed and dispatches the same reconnection-error report as
 * GroupJoinFallbackCallback.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMCallBack;

/**
 * 重新加入群回调实现
 */
class GroupRejoinCallback implements TIMCallBack {
    final SendMessageCallback2 parent;

    GroupRejoinCallback(SendMessageCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int code, String desc) {
        parent.parent.layout.sendMessageCallback(parent.parent.message, -1, "发送失败", false);
        PageItem pageItem = new PageItem();
        pageItem.setUrl(code + "");
        pageItem.setImagePath(desc);
        pageItem.setCode(12);
        pageItem.setName("im_group_reconnection_error");
        pageItem.setDescription("Retry Failed to join group " + parent.parent.chatId);
        ReportSender.dispatchReport(pageItem);
    }

    @Override
    public void onSuccess() {
        // The message is resent only after the join succeeds, because the earlier send was
        // rejected before the join.
        parent.parent.layout.getChatManager().resendMessage(parent.parent.message, null);
    }
}
