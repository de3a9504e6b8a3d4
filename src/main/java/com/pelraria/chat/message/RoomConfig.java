/*
 * Process-wide holder for the current room. setRoomInfo writes the chat type, room id, group id
 * and invite code together, and the getters read them back. Until the first setRoomInfo, the ids
 * are null and chatType is -1.
 */
package com.pelraria.chat.message;

public class RoomConfig {
    public static RoomConfig instance = new RoomConfig();
    private String roomId;
    private String groupId;
    private String inviteCode;
    private int chatType = -1;

    public static RoomConfig getInstance() {
        return instance;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomInfo(int chatType, String roomId, String groupId, String inviteCode) {
        this.chatType = chatType;
        this.roomId = roomId;
        this.groupId = groupId;
        this.inviteCode = inviteCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getChatType() {
        return chatType;
    }
}
