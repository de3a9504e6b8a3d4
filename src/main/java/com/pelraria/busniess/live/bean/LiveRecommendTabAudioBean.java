/*
 * Describes one audio room entry in a recommendation tab and extends LogBaseEntity, inheriting
 * whatever that base defines. Every scalar field, including counts and flags, is a String, so
 * callers compare or parse the text themselves. Nothing here checks formats or supplies defaults.
 */
package com.pelraria.busniess.live.bean;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.screenlog.LogBaseEntity;

import java.util.List;

public class LiveRecommendTabAudioBean extends LogBaseEntity {
    private String cover;
    /**
     * groupId and roomId are kept independently, and setting one never updates the other.
     */
    private String groupId;
    private String roomId;
    private String headImg;
    private String hotValue;
    private String liveType;
    private String nickName;
    private String notice;
    private String title;
    //是否有红包
    private String hasRedPkg;
    //在麦用户列表
    private List<Seat> seatList;
    //观众数量
    private String viewerNum;

    public String getCover() {
        return cover;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHasRedPkg() {
        return hasRedPkg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHotValue() {
        return hotValue;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNotice() {
        return notice;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<Seat> getSeatList() {
        return seatList;
    }

    public String getTitle() {
        return title;
    }

    public String getViewerNum() {
        return viewerNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHasRedPkg(String hasRedPkg) {
        this.hasRedPkg = hasRedPkg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeatList(List<Seat> seatList) {
        this.seatList = seatList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewerNum(String viewerNum) {
        this.viewerNum = viewerNum;
    }
}
