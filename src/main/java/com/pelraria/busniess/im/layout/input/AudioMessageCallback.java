/*
 * Turns a finished voice recording into a sound message and hands it to the input layout's message
 * handler. CustomInputLayout creates it with the original chat parameters and the recorded
 * duration, and onComplete runs once an integer code arrives. It copies target, group and anchor
 * fields from those parameters and the layout, reads the audio file path from VideoPlayerManager,
 * and for one-to-one chats attaches the last local message. The static CustomInputLayout.sendMode
 * holds the incoming code while the message is built and is set to 302 afterwards.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.CompleteCallback;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

class AudioMessageCallback implements CompleteCallback<Integer> {
    final CustomInputLayout inputLayout;
    /**
     * Recording length given by the creator, copied unchanged into the message params.
     */
    final int duration;
    final MessageParams messageParams;

    AudioMessageCallback(CustomInputLayout layout, MessageParams messageParams, int i) {
        this.inputLayout = layout;
        this.messageParams = messageParams;
        this.duration = i;
    }

    @Override
    public void onComplete(Integer code) {
        // sendMode is static and shared with the other send callbacks, so this code stays visible
        // until the reset at the end of this method.
        CustomInputLayout.sendMode = code;
        // The conversation key is the group id for groups and the invite code otherwise; the same
        // key feeds getPushCategory below, so chat type and push category are taken from the same
        // conversation.
        int messageype = MessageSender.resolveChatType(MessageSender.getLastMessageType(this.messageParams.isGroup() ? this.messageParams.getGroupId() : this.messageParams.getToInviteCode(), this.messageParams.isGroup()));
        MessageParams params = new MessageParams();
        // The audio path is read from the recorder singleton at this moment rather than from the
        // stored parameters.
        params.setAudioPath(VideoPlayerManager.getInstance().getRecordPath());
        params.setDuration(this.duration);
        params.setMessageType(MessageSender.getPushCategory(this.messageParams.isGroup() ? this.messageParams.getGroupId() : this.messageParams.getToInviteCode(), this.messageParams.isGroup()));
        params.setChatType(messageype);
        params.setToInviteCode(this.messageParams.getToInviteCode());
        params.setToAccId(this.messageParams.getToAccId());
        params.setIsCheck(1);
        params.setIsClear(1);
        params.setOtherSex(this.messageParams.getOtherSex());
        params.setBatchNumber(String.valueOf(this.inputLayout.batchNumber));
        params.setGroupId(this.messageParams.getGroupId());
        params.setGroup(this.messageParams.isGroup());
        params.setShowConversation(this.inputLayout.showConversation);
        params.setAnchorEnterAudioRoom(this.inputLayout.anchorEnterAudioRoom);
        params.setAnchorAccId(this.inputLayout.anchorAccId);
        // Official family chats use text type 8; any other chat uses the layout's current text
        // type.
        params.setTextType(this.inputLayout.officialFamily ? 8 : this.inputLayout.getTextType());
        // This check reads the layout's own isGroup flag and chatInfo id, not the stored
        // parameters. Our own last message is tagged with XMParams.getAccountId() and the peer's
        // with chatInfo's accId; with no conversation or no last message the fields stay unset.
        if (!this.inputLayout.isGroup) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, this.inputLayout.chatInfo.getId());
            TIMMessage lastMessage = conversation != null ? conversation.getLastMsg() : null;
            if (lastMessage != null) {
                params.setLastAccId(lastMessage.isSelf() ? XMParams.getAccountId() : this.inputLayout.chatInfo.getAccId());
                params.setLastMId(lastMessage.getMsgId());
                params.setLastMTime(String.valueOf(lastMessage.timestamp()));
            }
        }
        MessageInfo info = MessageConverter.buildSoundMessage(params);
        this.inputLayout.messageHandler.onMessageReady(info);
        // The reset comes after onMessageReady returns, so the handler still sees the incoming
        // code.
        CustomInputLayout.sendMode = 302;
    }
}
