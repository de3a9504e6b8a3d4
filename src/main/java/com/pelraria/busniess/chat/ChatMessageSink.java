/*
 * Receiver for single or batched messages, plus an item-animation switch.
 */
package com.pelraria.busniess.chat;

import com.pelraria.busniess.im.modules.message.MessageInfo;

import java.util.List;

public interface ChatMessageSink<T extends MessageInfo> {

    void onMessage(T message);

    void onMessages(List<T> t);

    void setAnimationEnabled(boolean enabled);
}
