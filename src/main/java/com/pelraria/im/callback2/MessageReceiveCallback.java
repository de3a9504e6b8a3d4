/*
 * Receives a conversation message passed alongside a ConversationCallback.
 */
package com.pelraria.im.callback2;

import com.pelraria.busniess.im.modules.message.MessageInfo;

public interface MessageReceiveCallback {

    void onConversationMessage(ConversationCallback callback, MessageInfo messageInfo);
}
