package com.pelraria.chat.message;

/**
 * Process-wide current room. chatType stays -1 until setRoomInfo, which replaces all four fields
 * at once.
 */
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

    public void setRoomInfo(int i, String str, String str2, String str3) {
        chatType = i;
        roomId = str;
        groupId = str2;
        inviteCode = str3;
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
