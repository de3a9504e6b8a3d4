/*
 * Receives a created room, either as a full ChatRoomCreateInfoBean or as just channel and
 * chat-room ids.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;

public interface ChatRoomCreateCallback {
    /**
     * 创建房间回调
     *
     * @param chatRoomInfo 聊天房间信息
     */
    void onCreated(ChatRoomCreateInfoBean chatRoomInfo);

    void onCreatedIds(String channelId, String chatRoomId);
}
