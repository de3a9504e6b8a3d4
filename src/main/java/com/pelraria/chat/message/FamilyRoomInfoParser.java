package com.pelraria.chat.message;

import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;

/**
 * Reads the family room from a code "200" reply; any other reply completes with null.
 */
final class FamilyRoomInfoParser implements ResponseListener {
    final CompleteCallback<GroupChatRoomInfo> callback;

    FamilyRoomInfoParser(CompleteCallback<GroupChatRoomInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onComplete(ChatRoomInfoParser.parseReply(response));
    }
}
