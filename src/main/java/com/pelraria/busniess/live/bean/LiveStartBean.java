/*
 * Bundles the identifiers and credentials of one live session (room, group, stream and user ids,
 * push URL, SDK app id, RTC token) with host display data, a nested LiveInfo and a play type.
 * Apart from liveInfo, all values are strings, and each is stored exactly as set.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

public class LiveStartBean implements Serializable {
    private String cover;
    private String groupId;
    private String headImg;
    private String id;
    private String nickName;
    private String pushUrl;
    private String roomId;
    private String sdkAppId;
    private String streamId;
    private String title;
    private String userId;
    private String viewerNum;
    /**
     * liveInfo is a separate object held by reference, so Java serialization of this bean fails
     * with NotSerializableException if a non-null LiveInfo is not itself Serializable.
     */
    private LiveInfo liveInfo;
    private String rtcToken;
    /**
     * livePlayType is the only field with a starting value: a new bean reports "2" until
     * setLivePlayType runs. Passing null there replaces the default with null rather than
     * restoring "2".
     */
    private String livePlayType = "2";//直播类型

    public String getCover() {
        return cover;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getId() {
        return id;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public String getLivePlayType() {
        return livePlayType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the token as stored, with no presence or expiry check, so callers handle null
     * themselves.
     */
    public String getRtcToken() {
        return rtcToken;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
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

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void setLivePlayType(String livePlayType) {
        this.livePlayType = livePlayType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewerNum(String viewerNum) {
        this.viewerNum = viewerNum;
    }
}
