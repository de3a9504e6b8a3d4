/*
 * One row model for the family page list, filled through setters and read by the holders.
 * groupInfo, status, popularity and the audio/video room flags drive FamilyPageListHolder.bind,
 * while data carries an untyped payload that FamilyBannerHolder.bind casts to a List of banners.
 */
package com.pelraria.busniess.family.bean;

public class FamilyPageItem {

    /**
     * Starts at 1 rather than Java's default 0, so an item built without setViewType already
     * reports type 1.
     */
    private int viewType = 1;

    private FamilyGroupInfo groupInfo;
    /**
     * Join state read by FamilyPageListHolder.bind: 1 shows apply-to-join, 5 and 6 enter chat or
     * voice, 7 a red-packet action, 2 and 3 pending or joined, and any other value the rejected
     * label.
     */
    private int status;
    private String notice;
    private boolean videoRoom;
    private boolean audioRoom;
    /**
     * Untyped payload; the banner row expects a List here, and any other non-null type makes the
     * cast in FamilyBannerHolder.bind throw ClassCastException.
     */
    private Object data;
    private String rankText;
    private String popularity;
    private boolean flagged;

    public String getPopularity() {
        return popularity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setGroupInfo(FamilyGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public void setAudioRoom(boolean audioRoom) {
        this.audioRoom = audioRoom;
    }

    public FamilyGroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setRankText(String rankText) {
        this.rankText = rankText;
    }

    public void setVideoRoom(boolean videoRoom) {
        this.videoRoom = videoRoom;
    }

    public String getRankText() {
        return rankText;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public Object getData() {
        return data;
    }

    public String getNotice() {
        return notice;
    }

    public int getStatus() {
        return status;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isAudioRoom() {
        return audioRoom;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isVideoRoom() {
        return videoRoom;
    }
}
