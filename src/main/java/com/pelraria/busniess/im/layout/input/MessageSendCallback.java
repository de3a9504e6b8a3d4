package com.pelraria.busniess.im.layout.input;

import android.net.Uri;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.io.File;

/**
 * Builds and hands on an image message for the local file at path once the send mode arrives.
 * onComplete stores the mode in the static CustomInputLayout.sendMode. It then fills MessageParams
 * from the input layout's chat info and flags. Text type is 8 for an official family. One-to-one
 * chats also get the id and time of the conversation's last IM message. MessageConverter turns the
 * params into a MessageInfo, which reaches messageHandler only when a handler is set, and the
 * keyboard is then hidden. sendMode is reset to 302 at the end, so the received mode holds only
 * while the message is built.
 */
class MessageSendCallback implements CompleteCallback<Integer> {
    final CustomInputLayout inputLayout;
    final String path;

    MessageSendCallback(CustomInputLayout inputLayout, String path) {
        this.inputLayout = inputLayout;
        this.path = path;
    }

    @Override
    public void onComplete(Integer data) {
        CustomInputLayout.sendMode = data;
        int chatType = MessageSender.resolveChatType(
                MessageSender.getLastMessageType(inputLayout.getChatInfo().getId(), inputLayout.isGroup));
        MessageParams params = new MessageParams();
        params.setBatchNumber(String.valueOf(inputLayout.batchNumber));
        params.setData(path);
        params.setUri(Uri.fromFile(new File(path)));
        params.setCompressed(true);
        params.setMessageType(MessageSender.getPushCategory(inputLayout.getChatInfo().getId(), inputLayout.isGroup));
        params.setChatType(chatType);
        params.setToInviteCode(inputLayout.getChatInfo().getId());
        params.setToAccId(inputLayout.getChatInfo().getAccId());
        params.setIsCheck(1);
        params.setIsClear(1);
        params.setOtherSex(inputLayout.getChatInfo().getGender());
        params.setGroupId(inputLayout.isGroup ? inputLayout.chatInfo.getId() : "");
        params.setShowConversation(inputLayout.showConversation);
        params.setAnchorEnterAudioRoom(inputLayout.anchorEnterAudioRoom);
        params.setAnchorAccId(inputLayout.anchorAccId);
        params.setGroup(inputLayout.isGroup);
        params.setTextType(inputLayout.officialFamily ? 8 : inputLayout.getTextType());
        if (!inputLayout.isGroup) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, inputLayout.chatInfo.getId());
            TIMMessage lastMsg = null;
            if (conversation != null) {
                lastMsg = conversation.getLastMsg();
            }
            if (lastMsg != null) {
                // lastAccId is the account id when the last message was our own, and the peer's acc
                // id otherwise.
                params.setLastAccId(lastMsg.isSelf() ? XMParams.getAccountId() : inputLayout.chatInfo.getAccId());
                params.setLastMId(lastMsg.getMsgId());
                params.setLastMTime(String.valueOf(lastMsg.timestamp()));
            }
        }
        MessageInfo messageInfo = MessageConverter.buildImageMessage(params);

        if (inputLayout.messageHandler != null) {
            inputLayout.messageHandler.onMessageReady(messageInfo);
            inputLayout.hideSoftInput();
        }

        CustomInputLayout.sendMode = 302;
    }
}
