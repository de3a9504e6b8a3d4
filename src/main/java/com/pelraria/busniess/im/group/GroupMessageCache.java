/*
 * Keeps one process-wide list of group messages in static state, created lazily on the first
 * addMessage. Each add also dispatches event 72 with the message's conversation peer id. clear
 * empties the list but keeps it, while reset drops it to null, so getMessages returns null before
 * any add and after a reset.
 */
package com.pelraria.busniess.im.group;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.im.modules.message.MessageInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class GroupMessageCache {
    private static CopyOnWriteArrayList<MessageInfo> messages;

    public static void clear() {
        if (messages != null) {
            messages.clear();
        }
    }

    public static void addMessage(MessageInfo messageInfo) {
        if (messages == null) {
            messages = new CopyOnWriteArrayList<>();
        }
        messages.add(messageInfo);
        String groupId = messageInfo.getTimMessage().getConversation().getPeer();
        // notify with the conversation peer id
        EventDispatcher.getInstance().sendEventWithData(72, groupId);
    }

    public static CopyOnWriteArrayList<MessageInfo> getMessages() {
        return messages;
    }

    public static boolean isEmpty() {
        return messages == null || messages.size() == 0;
    }

    public static void reset() {
        if (messages != null && messages.size() > 0) {
            messages.clear();
        }
        messages = null;
    }
}
