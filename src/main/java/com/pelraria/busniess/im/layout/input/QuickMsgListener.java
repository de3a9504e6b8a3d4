/*
 * Sends a canned message picked in the quick-message panel as an ordinary text message. When a
 * message handler exists and the primary click throttle allows it, it fills MessageParams from the
 * layout's chat info, group flag, anchor fields and show-conversation flag, attaches the last
 * local message for one-to-one chats, builds a text message and hands it to the handler. The input
 * field is cleared afterwards, except when the throttle rejects the tap.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.menu.QuickMsgFragment;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ClickThrottle;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

class QuickMsgListener implements QuickMsgFragment.QuickMsgSelectListener {
    final CustomInputLayout inputLayout;

    QuickMsgListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    public void onQuickMsgSelected(String msg) {
        if (this.inputLayout.messageHandler != null) {
            // A throttled tap returns before the input is cleared, so the typed text survives.
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            int chatMsgSbubType = MessageSender.resolveChatType(MessageSender.getLastMessageType(this.inputLayout.getChatInfo().getId(), this.inputLayout.isGroup));
            MessageParams textMessageParams = new MessageParams();
            textMessageParams.setBatchNumber(String.valueOf(this.inputLayout.batchNumber));
            // The picked text is used as data without trimming.
            textMessageParams.setData(msg);
            textMessageParams.setMessageType(MessageSender.getPushCategory(this.inputLayout.getChatInfo().getId(), this.inputLayout.isGroup));
            textMessageParams.setChatType(chatMsgSbubType);
            textMessageParams.setToInviteCode(this.inputLayout.getChatInfo().getId());
            textMessageParams.setToAccId(this.inputLayout.getChatInfo().getAccId());
            textMessageParams.setIsCheck(1);
            textMessageParams.setIsClear(1);
            textMessageParams.setOtherSex(this.inputLayout.getChatInfo().getGender());
            // Groups use the chat id as group id; one-to-one chats send an empty string.
            textMessageParams.setGroupId(this.inputLayout.isGroup ? this.inputLayout.chatInfo.getId() : "");
            textMessageParams.setShowConversation(this.inputLayout.showConversation);
            textMessageParams.setAnchorEnterAudioRoom(this.inputLayout.anchorEnterAudioRoom);
            textMessageParams.setAnchorAccId(this.inputLayout.anchorAccId);
            textMessageParams.setGroup(this.inputLayout.isGroup);
            textMessageParams.setTextType(this.inputLayout.officialFamily ? 8 : this.inputLayout.getTextType());
            // Only one-to-one chats attach the last local message. Our own is marked with
            // XMParams.getAccountId(), otherwise the peer's accId.
            if (!this.inputLayout.isGroup) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, this.inputLayout.chatInfo.getId());
                TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
                if (lastMessage != null) {
                    textMessageParams.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : this.inputLayout.chatInfo.getAccId());
                    textMessageParams.setLastMId(lastMessage.getMsgId());
                    textMessageParams.setLastMTime(String.valueOf(lastMessage.timestamp()));
                }
            }
            // There is no at-mode or top-message handling here, and CustomInputLayout.sendMode is
            // left untouched.
            MessageInfo info = MessageConverter.buildTextMessage(textMessageParams);
            this.inputLayout.messageHandler.onMessageReady(info);
        }
        // This also runs when no handler exists, so the field is cleared even though nothing was
        // sent.
        this.inputLayout.inputText.setText("");
    }
}
