/*
 * Runs after the account lookup started by GiftSendCallback. It builds one gift payload, shows it
 * locally when the matching C2C chat is open, and sends it to the recipient, with the send result
 * going to MessageSendCallback. The received string is used only to choose the certification tip.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class GiftMessageCallback implements RequestCallback<String>{
    final GiftSendCallback sendContext;

    GiftMessageCallback(GiftSendCallback giftSendCallback) {
        sendContext = giftSendCallback;
    }

    @Override
    public void onSuccess(String certStatus) {
        try {
            JSONObject giftJson = new JSONObject();
            giftJson.put("msgType", 11);
            giftJson.put("gift_id", sendContext.context.extra1);
            giftJson.put("gift_name", sendContext.context.extra2);
            giftJson.put("gift_url", sendContext.context.extra3);
            giftJson.put("gift_num", 1);
            String data = giftJson.toString();

            // Example: giftType 301 gives chatType 1, and any other value, such as 300, gives 0.
            int chatType = sendContext.giftType == 301 ? 1 : 0;

            MessageParams messageParams = new MessageParams();
            messageParams.setReviewShumei(false);
            messageParams.setData(data);
            messageParams.setMessageType(6);
            messageParams.setChatType(chatType);
            messageParams.setIsCheck(0);
            // The tip is non-empty only when chatType is 1 and certStatus is not "1"; giftType 301
            // with certStatus "0" gets the no-certification string.
            messageParams.setTips(("1".equals(certStatus) || chatType != 1) ? "" : ResourceUtils.getResourceString(R.string.im_str_no_certification));
            messageParams.setToInviteCode(sendContext.context.inviteCode);
            messageParams.setToAccId(sendContext.context.toAccId);
            messageParams.setIsClear(1);
            messageParams.setTextType(0);

            MessageInfo localMessage = MessageConverter.buildTextCustomMessage(messageParams);
            ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
            // The local copy is added only if the open chat's id equals the recipient invite code;
            // otherwise it is built and dropped.
            if (chatInfo != null && TextUtils.equals(chatInfo.getId(), sendContext.context.inviteCode)) {
                localMessage.setUnreadCount(2051);
                C2CChatManager.getInstance().addMessage(localMessage);
            }

            // The outgoing message comes from its own buildTextCustomMessage call with the same
            // params and is marked as not self before it is sent.
            MessageInfo outgoingMessage = MessageConverter.buildTextCustomMessage(messageParams);
            outgoingMessage.setSelf(false);
            MessageSender.sendC2CMessage(outgoingMessage, sendContext.context.inviteCode, new MessageSendCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String message) {

    }
}
