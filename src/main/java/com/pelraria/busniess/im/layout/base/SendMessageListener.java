/*
 * Bridges the input layout to the chat layout: each message the input layout reports as ready is
 * handed to CustomAbsChatLayout.dispatchMessage with the flag false.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class SendMessageListener implements CustomInputLayout.MessageHandler {
    final CustomAbsChatLayout chatLayout;

    SendMessageListener(CustomAbsChatLayout chatLayout) {
        this.chatLayout = chatLayout;
    }

    @Override
    public void onMessageReady(MessageInfo messageInfo) {
        this.chatLayout.dispatchMessage(messageInfo, false);
    }
}
