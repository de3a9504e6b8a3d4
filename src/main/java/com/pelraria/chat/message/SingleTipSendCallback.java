/*
 * Handles the IM SDK result of sending a tip message to a single chat. Success does nothing. On
 * failure the TIM message is marked as failed and the error is reported with the receiver's
 * account id and the conversation id.
 */
package com.pelraria.chat.message;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

final class SingleTipSendCallback implements TIMValueCallBack<TIMMessage> {
    final MessageInfo message;
    final String accId;
    final ConversationInfo conversation;

    SingleTipSendCallback(MessageInfo messageInfo, String accId, ConversationInfo conversationInfo) {
        this.message = messageInfo;
        this.accId = accId;
        this.conversation = conversationInfo;
    }

    @Override
    public void onSuccess(TIMMessage tIMMessage) {
    }

    @Override
    public void onError(int code, String desc) {
        // The custom int -1 and the error text stay on the TIMMessage, so holders of this
        // MessageInfo can see that sending failed and why.
        this.message.getTimMessage().setCustomInt(-1);
        this.message.getTimMessage().setCustomStr(desc);
        ReportSender.sendReportToUser(1, code, desc, this.accId, this.conversation.getId());
    }
}
