package com.pelraria.busniess.im.layout.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Hands the new IM messages of the open chat to its ChatManager and marks them read.
 */
class ChatStateCallback extends BaseMessageListener {
    final ChatManager owner;

    ChatStateCallback(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void onNewMessages(List<TIMMessage> msgs) {
        boolean received = false;
        for (TIMMessage msg : msgs) {
            received |= owner.onReceiveMessage(msg);
        }
        if (received && owner.conversation != null) {
            owner.conversation.setReadMessage(null, new ReadStatusCallback(this));
        }
    }
}
