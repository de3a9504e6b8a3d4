/*
 * Receives the outcome of a pre-send check for a one-to-one message. onGroupEvent handles a
 * rejected check. It reports the event, stamps the code and description on the TIM message and
 * saves it to the uid's local conversation. It may add a no-money tips message, open a charge or
 * recharge dialog, and set the message status to 2 or 3. onGroupMessage handles an accepted check:
 * it may show a notice dialog and sends the message with MessageSender.sendC2CMessage, with
 * SendResultCallback taking the result and reading these fields through its parent reference.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.app.AppGlobals;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.ui.dialog.MessageDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.im.callback2.GroupMessageCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.xyz.qingtian.R;

/**
 * 发送状态回调
 */
class SendStatusCallback implements GroupMessageCallback {
    final CustomAbsChatLayout layout;
    final String chatId;
    final MessageInfo message;
    /**
     * Used only by SendResultCallback for the follow-up tips message, together with msgType.
     */
    final String peerId;
    final int msgType;
    /**
     * Chooses the branch in onGroupEvent. The custom branch never adds the no-money tips.
     */
    final boolean isCustom;

    SendStatusCallback(CustomAbsChatLayout layout, String chatId, MessageInfo message, String peerId, int msgType, boolean isCustom) {
        this.layout = layout;
        this.chatId = chatId;
        this.message = message;
        this.peerId = peerId;
        this.msgType = msgType;
        this.isCustom = isCustom;
    }

    @Override
    public void onGroupEvent(int code, String desc, String msg, String uid) {
        // The event is reported before any handling. String.valueOf turns a null extra into the
        // text "null".
        ReportSender.sendInviteReport(1, code, desc, msg, chatId, uid, String.valueOf(message.getExtra()));
        // Codes 203 and 207 both count as a charge failure. Example: 207 on a non-custom message
        // adds the no-money tips, then opens charge dialog "10011", then sets status 3.
        boolean chargeException = code == 203 || code == 207;
        // Any exception thrown while handling the event, for instance by a null conversation, is
        // only printed and does not reach the caller.
        try {
            if (isCustom) {
                if (message.getTimMessage() != null) {
                    // customInt becomes 213 for code 213 and -1 for every other code, and
                    // customStr holds desc.
                    message.getTimMessage().setCustomInt(code == 213 ? 213 : -1);
                    message.getTimMessage().setCustomStr(desc);
                    TIMMessage timMessage = message.getTimMessage();
                    timMessage.setCustomInt(code == 213 ? 213 : -1);
                    timMessage.setCustomStr(desc);
                    TIMConversation conversation = TIMManager.getInstance()
                            .getConversation(TIMConversationType.C2C, uid);
                    // Saved under the uid passed in, not under chatId.
                    conversation.saveMessage(timMessage, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), true);
                }
            } else {
                if (message.getTimMessage() != null) {
                    TIMMessage timMessage = message.getTimMessage();
                    timMessage.setCustomInt(code == 213 ? 213 : -1);
                    timMessage.setCustomStr(desc);
                    TIMConversation conversation = TIMManager.getInstance()
                            .getConversation(TIMConversationType.C2C, uid);
                    conversation.saveMessage(timMessage, AccountManager.getInstance(AppGlobals.getContext())
                            .getInviteCode(), true);
                    if (chargeException) {
                        MessageParams mParams = new MessageParams();
                        mParams.setTips(ResourceUtils.getResourceString(R.string.im_str_no_money));
                        mParams.setChildTipsType(1000);
                        MessageInfo noMoneyInfo = MessageConverter.buildTipsMessage(mParams);
                        noMoneyInfo.setUnreadCount(256);
                        noMoneyInfo.setSendStatus(1000);
                        noMoneyInfo.setExtra(ResourceUtils.getResourceString(R.string.im_str_no_money));
                        C2CChatManager.getInstance().addMessage(noMoneyInfo);
                        conversation.saveMessage(noMoneyInfo.getTimMessage(), AccountManager.getInstance(AppGlobals.getContext())
                                .getInviteCode(), true);
                    }
                } else {
                    // With no TIM message nothing is saved, and a pre-send error report with the
                    // code and description is dispatched instead.
                    PageItem pageItem = new PageItem();
                    pageItem.setCode(1);
                    pageItem.setName("im_send_pre_msg_error");
                    pageItem.setUrl(code + "");
                    pageItem.setImagePath(desc);
                    ReportSender.dispatchReport(pageItem);
                }
            }
            // The charge dialog opens for 203 and 207 in both branches.
            if (chargeException) {
                ChargeDialogLauncher.show(layout.getContext(), "10011", chatId);
            }
            // 212 opens the recharge dialog and leaves the status unchanged. 213 sets status 2,
            // and every other code, including 203 and 207, sets 3.
            if (code == 212) {
                layout.showRechargeDialog();
            } else if (code == 213) {
                layout.getChatManager().updateMessageStatus(message, 2);
            } else {
                layout.getChatManager().updateMessageStatus(message, 3);
            }
            // Refreshes the last list item so the new status is drawn.
            layout.notifyLastItemChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGroupMessage(MessageInfo msg, String nickName, String uid, String content, int code, String sessionId, String extra) {
        // A missing message or TIM message drops the event, and nothing is sent.
        if (msg == null || msg.getTimMessage() == null) {
            return;
        }
        // Code 215 shows the dialog but still sends. The same code keeps SendResultCallback from
        // opening a charge dialog on error 120002.
        if (code == 215) {
            MessageDialog.Builder builder = DialogFactory.createMessageBuilder(layout.getContext());
            builder.setTitle("今日畅聊卡免费次数已用完");
            builder.setContent("此后消息由男方支付金币，互相关注后发消息不收取金币哦~");
            builder.setConfirmText("我知道了");
            builder.buildAndShow();
        }
        // uid becomes SendResultCallback's chatId, and this callback stays as its parent.
        MessageSender.sendC2CMessage(msg, uid,
                new SendResultCallback(this, msg, code, uid, sessionId, extra));
    }
}
