/*
 * Handles the IM result of a group send started by CheckResultCallback. Error 10007 tries to
 * rejoin the group by two routes, and other codes mark the message failed, some also showing a
 * dialog or a toast. Every error is reported. On success the message's custom markers are cleared
 * and the chat manager swaps the sending entry for a sent one, reporting the sequence for some
 * chats.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.GroupApi;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

/**
 * 消息发送回调
 */
class SendMessageCallback2 implements TIMValueCallBack<TIMMessage> {
    final CheckResultCallback parent;

    SendMessageCallback2(CheckResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int code, String desc) {
        // Only 10101 and 10102 pass the server code to sendMessageCallback; every other case
        // passes -1.
        switch (code) {
            case 10007:// 重新加群，加群成功后再发送消息
                String msg = "";
                // Both join requests start at once and run independently. Nothing marks the
                // message here, so for 10007 the outcome comes only from GroupRejoinCallback and
                // GroupJoinFallbackCallback.
                TIMGroupManager.getInstance().applyJoinGroup(parent.chatId, msg, new GroupRejoinCallback(this));
                GroupApi.joinGroup(parent.chatId, new GroupJoinFallbackCallback(this));
                break;
            case 10100:
                parent.layout.sendMessageCallback(parent.message, -1, desc, false);
                parent.layout.showRechargeDialog();
                break;
            case 10101:
                parent.layout.sendMessageCallback(parent.message, code, desc, false);
                break;
            case 10102:
                UserErrorToaster.showErrorMessage(desc);
                parent.layout.sendMessageCallback(parent.message, code, desc, false);
                break;
            case 80001:
                // desc is replaced before the report below, so the report carries the fixed text
                // rather than the server text.
                desc = "消息涉及敏感信息，发送失败";
                parent.layout.sendMessageCallback(parent.message, -1, desc, false);
                break;
            default:
                parent.layout.sendMessageCallback(parent.message, -1, desc, false);
                break;
        }
        // 上报发送失败
        ReportSender.sendReportToUser(1, code, desc, "", parent.chatId);

    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        // The sequence is reported only when the manager requires it and the message status equals
        // 48.
        if (parent.layout.getChatManager().needReportSeq() && parent.message.getStatus() == 48) {
            GroupApi.reportGroupMessage(parent.chatId, String.valueOf(timMessage.getSeq()));
        }
        parent.message.getTimMessage().setCustomInt(0);
        parent.message.getTimMessage().setCustomStr("");
        // The sending entry is removed before the message is marked sent.
        parent.layout.getChatManager().removeMessage(parent.message);
        parent.layout.getChatManager().markMessageSent(parent.message);
    }
}
