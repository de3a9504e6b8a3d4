/*
 * Handles the IM result of a one-to-one send started from SendStatusCallback.onGroupMessage.
 * Errors 120002, 120003, 80001 and 120001 mark the message failed with the server text or a fixed
 * one. 120002 also adds a local no-money tips message and may open a charge dialog, while other
 * codes show a generic error string, and every error is reported. Success confirms the record
 * state and clears the custom markers. It then swaps the sending entry for a sent one, sets the
 * input send mode, and for code 105 may send a follow-up tips message.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.app.AppGlobals;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.SingleChatStateCache;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

/**
 * 发送结果回调
 */
class SendResultCallback implements TIMValueCallBack<TIMMessage> {
    final SendStatusCallback parent;
    final MessageInfo message;
    /**
     * Check code passed in from onGroupMessage. It is separate from the SDK error code that
     * onError receives, which shadows it there.
     */
    final int code;
    /**
     * The uid given to onGroupMessage. parent.chatId is the id the SendStatusCallback was built
     * with.
     */
    final String chatId;
    final String sessionId;
    final String extra;

    SendResultCallback(SendStatusCallback parent, MessageInfo message, int code, String chatId, String sessionId, String extra) {
        this.parent = parent;
        this.message = message;
        this.code = code;
        this.chatId = chatId;
        this.sessionId = sessionId;
        this.extra = extra;
    }

    @Override
    public void onError(int code, String desc) {
        if (code == 120002) {
            // A check code of 215 only suppresses the charge dialog. For example, error 120002
            // with check code 215 still marks the message failed and adds the no-money tips.
            if (this.code != 215) {
                ChargeDialogLauncher.show(parent.layout.getContext(), "10011", parent.chatId);
            }
            parent.layout.sendMessageCallback(message, -1, desc, false);
            TIMConversation conversation = TIMManager.getInstance().getConversation(
                    TIMConversationType.C2C, chatId);
            // The tips are added only if the SDK returns a conversation for this peer.
            if (conversation != null) {
                MessageParams mParams = new MessageParams();
                mParams.setTips(ResourceUtils.getResourceString(R.string.im_str_no_money));
                mParams.setChildTipsType(1000);
                MessageInfo noMoneyInfo = MessageConverter.buildTipsMessage(mParams);
                noMoneyInfo.setUnreadCount(256);
                noMoneyInfo.setSendStatus(1000);
                noMoneyInfo.setExtra(ResourceUtils.getResourceString(R.string.im_str_no_money));
                // The tips go into C2CChatManager's live list and are also saved to the
                // conversation, so they show now and after a reload.
                C2CChatManager.getInstance().addMessage(noMoneyInfo);
                conversation.saveMessage(noMoneyInfo.getTimMessage(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), true);
            }
        } else if (code == 120003) {
            parent.layout.sendMessageCallback(message, -1, desc, false);
            UserErrorToaster.showErrorMessage(desc);
        } else if (code == 80001) {
            // desc is replaced before the report below, so the report carries the fixed text.
            desc = "消息涉及敏感信息，发送失败";
            parent.layout.sendMessageCallback(message, -1, desc, false);
        } else if (code == 120001) {
            parent.layout.sendMessageCallback(message, -1, desc, false);
        } else {
            // Other codes show the generic send-error string instead of the server text, though
            // desc still goes into the report.
            parent.layout.sendMessageCallback(message, -1, ResourceUtils.getResourceString(R.string.im_str_message_send_error), false);
        }
        // 上报发送失败
        ReportSender.sendReportToUser(1, code, desc, parent.chatId, chatId);

    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        SingleChatStateCache.confirmRecord(chatId);
        message.getTimMessage().setCustomInt(0);
        message.getTimMessage().setCustomStr("");
        parent.layout.getChatManager().removeMessage(this.message);
        parent.layout.getChatManager().markMessageSent(parent.message);
        // sendMode is static on CustomInputLayout, so the value 302 is seen by every input layout.
        CustomInputLayout.sendMode = 302;
        // Needs check code 105 and a non-blank session id. It uses the parent's chat id, peer id
        // and message type, and the chat name from the layout.
        if (code == 105 && !StringUtils2.isBlank(sessionId)) {
            MessageSender.sendTipsWithUrl(parent.chatId, parent.peerId, parent.layout.getChatInfo().getChatName(), "", parent.msgType, sessionId, extra);
        }
    }
}
