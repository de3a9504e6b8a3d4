/*
 * Sends whatever is typed in the layout's input field once a send-mode code arrives. With a
 * message handler present it fills MessageParams from the layout's chat info, group flag,
 * top-message switch and anchor fields, then picks one of two builders: a custom message with a
 * JSON payload and @-mention data in at-mode, or a plain text message otherwise. The static
 * CustomInputLayout.sendMode holds the code during the build and becomes 302 afterwards. The input
 * is cleared and the at state reset whether or not a handler exists.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

class ChatSendCallback implements CompleteCallback<Integer> {
    final CustomInputLayout inputLayout;

    ChatSendCallback(CustomInputLayout customInputLayout) {
        this.inputLayout = customInputLayout;
    }

    @Override
    public void onComplete(Integer mCode) {
        CustomInputLayout.sendMode = mCode;
        // Without a handler nothing is built or sent and sendMode keeps the incoming code; the
        // input is still cleared below.
        if (this.inputLayout.messageHandler != null) {
            // Chat type is derived from the type of the last message in this conversation, keyed
            // by the chat id for groups and one-to-one chats alike.
            int chatMsgSbubType = MessageSender.resolveChatType(MessageSender.getLastMessageType(this.inputLayout.getChatInfo().getId(), this.inputLayout.isGroup));
            MessageParams textMessageParams = new MessageParams();
            textMessageParams.setBatchNumber(String.valueOf(this.inputLayout.batchNumber));
            textMessageParams.setMessageType(MessageSender.getPushCategory(this.inputLayout.getChatInfo().getId(), this.inputLayout.isGroup));
            textMessageParams.setChatType(chatMsgSbubType);
            textMessageParams.setToInviteCode(this.inputLayout.getChatInfo().getId());
            textMessageParams.setToAccId(this.inputLayout.getChatInfo().getAccId());
            textMessageParams.setIsCheck(1);
            textMessageParams.setIsClear(1);
            textMessageParams.setOtherSex(this.inputLayout.getChatInfo().getGender());
            textMessageParams.setTopMsg(this.inputLayout.isTopMsgChecked());
            textMessageParams.setTextType(this.inputLayout.officialFamily ? 8 : this.inputLayout.getTextType());
            // Groups use the chat id as group id; one-to-one chats send an empty string.
            textMessageParams.setGroupId(this.inputLayout.isGroup ? this.inputLayout.chatInfo.getId() : "");
            textMessageParams.setAnchorEnterAudioRoom(this.inputLayout.anchorEnterAudioRoom);
            textMessageParams.setAnchorAccId(this.inputLayout.anchorAccId);
            // Only one-to-one chats attach the last local message. Our own last message is marked
            // with XMParams.getAccountId() and the peer's with its accId. With no conversation or no
            // last message these fields stay unset.
            if (!this.inputLayout.isGroup) {
                TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, this.inputLayout.chatInfo.getId());
                TIMMessage localMessage = c2CConversation != null ? c2CConversation.getLastMsg() : null;
                if (localMessage != null) {
                    textMessageParams.setLastAccId(localMessage.isSelf() ? XMParams.getAccountId() : this.inputLayout.chatInfo.getAccId());
                    textMessageParams.setLastMId(localMessage.getMsgId());
                    textMessageParams.setLastMTime(String.valueOf(localMessage.timestamp()));
                }
            }
            MessageInfo info = null;
            // In at-mode the text travels inside a JSON payload with msgType 1 and, when mentions
            // exist, their span data; the accIds of the mentioned users are derived from the
            // current text.
            if (this.inputLayout.inputText.isAtMode()) {
                JSONObject dataJSON = new JSONObject();
                try {
                    dataJSON.put("msgType", 1);
                    dataJSON.put("content", this.inputLayout.inputText.getText().toString());
                    if (this.inputLayout.inputText.getAtSpanData() != null) {
                        dataJSON.put("atUserInfo", this.inputLayout.inputText.getAtSpanData());
                        textMessageParams.setAtAccId(this.inputLayout.inputText.buildAccIds(this.inputLayout.inputText.getText().toString()));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The JSON content holds the text untrimmed, while reviewData holds the trimmed
                // text.
                textMessageParams.setReviewData(this.inputLayout.inputText.getText().toString().trim());
                textMessageParams.setData(dataJSON.toString());
                info = MessageConverter.buildTextCustomMessage(textMessageParams);
                // The custom message is tagged with the fixed value 2064 through setUnreadCount.
                info.setUnreadCount(2064);
            } else {
                // Plain mode sends the trimmed text directly as data.
                textMessageParams.setData(this.inputLayout.inputText.getText().toString().trim());
                info = MessageConverter.buildTextMessage(textMessageParams);
            }
            this.inputLayout.messageHandler.onMessageReady(info);
            CustomInputLayout.sendMode = 302;
        }
        // Clearing comes after the build because both branches read the text above.
        this.inputLayout.inputText.setText("");
        this.inputLayout.clearAtState();
    }
}
