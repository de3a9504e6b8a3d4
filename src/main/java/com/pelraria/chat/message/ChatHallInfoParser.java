package com.pelraria.chat.message;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

/**
 * Reads the chat hall from a code "200" reply; any other reply completes with null.
 */
final class ChatHallInfoParser implements ResponseListener {
    final CompleteCallback<GroupChatRoomInfo> callback;

    ChatHallInfoParser(CompleteCallback<GroupChatRoomInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onComplete(ChatRoomInfoParser.parseReply(response));
    }
}
