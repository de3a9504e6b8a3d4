package com.pelraria.busniess.chatroom.bean;

/**
 * The room a mini room view stands for: its cover, its SVGA background and its room id.
 */
public class MiniChatRoomBean {

    private String cover;

    private String svgaBg;

    private String roomId;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSvgaBg() {
        return svgaBg;
    }

    public void setSvgaBg(String svgaBg) {
        this.svgaBg = svgaBg;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
