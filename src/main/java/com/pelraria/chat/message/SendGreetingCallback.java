/*
 * Builds a text greeting once the send count for the peer is known, shows a copy in the open chat
 * when that chat is the peer's, and sends it to the peer, handing the count on to the send result
 * handler.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;

final class SendGreetingCallback implements CompleteCallback<Integer> {

    final String content;
    final String inviteCode;
    final RequestCallback callback;
    final String toAccId;
    final String extra1;
    final String extra2;
    final String extra3;

    SendGreetingCallback(String content, String inviteCode, String toAccId, String extra1, String extra2, String extra3, RequestCallback callback) {
        this.content = content;
        this.inviteCode = inviteCode;
        this.toAccId = toAccId;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;

        this.callback = callback;
    }

    @Override
    public void onComplete(Integer state) {
        MessageParams params = new MessageParams();
        params.setData(content);
        params.setMessageType(6);
        params.setChatType(0);
        params.setToInviteCode(inviteCode);
        params.setToAccId(toAccId);
        params.setIsCheck(0);
        params.setIsClear(0);
        params.setTextType(0);

        MessageInfo greeting = MessageConverter.buildTextMessage(params);
        // Marked as not sent by this user.
        greeting.setSelf(false);
        // 加入消息列表
        ChatInfo chatInfo = C2CChatManager.getInstance().getChatInfo();
        // The open chat is matched by invite code; a second message is built for the list so the
        // displayed copy and the sent one are separate objects.
        if (chatInfo != null && TextUtils.equals(chatInfo.getId(), inviteCode)) {
            MessageInfo greeting2 = MessageConverter.buildTextMessage(params);
            C2CChatManager.getInstance().addMessage(greeting2);
        }

        // The count received here reaches GiftSendCallback along with this instance.
        MessageSender.sendC2CMessage(greeting, inviteCode, new GiftSendCallback(SendGreetingCallback.this, state));
    }
}
