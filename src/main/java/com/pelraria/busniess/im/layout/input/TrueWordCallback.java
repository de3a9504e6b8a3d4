/*
 * Receives a TrueWordBean from TrueWordDialog and sends it to the current chat as a custom
 * message. The topic and its options are packed into a JSON payload, the remaining MessageParams
 * fields come from the input layout reached through the owning MoreMenuListener, and one-to-one
 * chats also attach the last local message. The built message goes straight to the layout's
 * message handler; a request error is ignored.
 */
package com.pelraria.busniess.im.layout.input;

import com.pelraria.busniess.im.bean.TrueWordBean;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.channel.XMParams;
import com.pelraria.callback.RequestCallback;
import com.pelraria.common.drawable.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import org.json.JSONObject;

class TrueWordCallback implements RequestCallback<TrueWordBean> {
    final MoreMenuListener moreMenuListener;

    TrueWordCallback(MoreMenuListener listener) {
        this.moreMenuListener = listener;
    }

    @Override
    public void onSuccess(TrueWordBean data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // msgType 23 and the "question" type value mark the payload; the options are
            // serialized by JsonUtils before being stored.
            jsonObject.put("msgType", 23);
            jsonObject.put("key_true_word_type", "question");
            jsonObject.put("key_true_word_question", data.getTopic());
            jsonObject.put("key_true_word_answer", JsonUtils.toJson(data.getOptions()));
            // isCheck is 0 both here and in the params below, where the typed-text senders use 1.
            jsonObject.put("isCheck", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int chatMsgSbubType = MessageSender.resolveChatType(MessageSender.getLastMessageType(this.moreMenuListener.inputLayout.getChatInfo().getId(), this.moreMenuListener.inputLayout.isGroup));
        MessageParams params = new MessageParams();
        params.setBatchNumber(String.valueOf(this.moreMenuListener.inputLayout.batchNumber));
        params.setChatType(chatMsgSbubType);
        params.setToAccId(this.moreMenuListener.inputLayout.getChatInfo().getAccId());
        params.setToInviteCode(this.moreMenuListener.inputLayout.getChatInfo().getId());
        params.setIsCheck(0);
        params.setIsClear(1);
        params.setOtherSex(this.moreMenuListener.inputLayout.getChatInfo().getGender());
        params.setTextType(this.moreMenuListener.inputLayout.officialFamily ? 8 : this.moreMenuListener.inputLayout.getTextType());
        params.setTopMsg(this.moreMenuListener.inputLayout.isTopMsgChecked());
        params.setGroupId(this.moreMenuListener.inputLayout.isGroup ? this.moreMenuListener.inputLayout.chatInfo.getId() : "");
        params.setShowConversation(this.moreMenuListener.inputLayout.showConversation);
        params.setAnchorEnterAudioRoom(this.moreMenuListener.inputLayout.anchorEnterAudioRoom);
        params.setAnchorAccId(this.moreMenuListener.inputLayout.anchorAccId);
        // The topic serves as reviewData and, after building, also as the message's extra.
        params.setReviewData(data.getTopic());
        params.setData(jsonObject.toString());
        params.setMessageType(MessageSender.getPushCategory(this.moreMenuListener.inputLayout.getChatInfo().getId(), this.moreMenuListener.inputLayout.isGroup));
        // Same last-message rule as typed text: one-to-one chats only, with our own message marked
        // by XMParams.getAccountId().
        if (!this.moreMenuListener.inputLayout.isGroup) {
            TIMConversation c2CConversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, this.moreMenuListener.inputLayout.chatInfo.getId());
            TIMMessage localMessage = c2CConversation != null ? c2CConversation.getLastMsg() : null;
            if (localMessage != null) {
                params.setLastAccId(localMessage.isSelf() ? XMParams.getAccountId() : this.moreMenuListener.inputLayout.chatInfo.getAccId());
                params.setLastMId(localMessage.getMsgId());
                params.setLastMTime(String.valueOf(localMessage.timestamp()));
            }
        }
        MessageInfo info = MessageConverter.buildTextCustomMessage(params);
        // Fixed tag 2082 via setUnreadCount, distinct from the 2064 used for at-mode text.
        info.setUnreadCount(2082);
        info.setExtra(data.getTopic());
        this.moreMenuListener.inputLayout.messageHandler.onMessageReady(info);
    }

    /**
     * Errors are dropped: nothing is sent and no message is shown.
     */
    @Override
    public void onError(int code, String desc) {
    }
}
