/*
 * Holds the details that identify one RTC channel: token, name, type, id, alias, key and tag, all
 * written and read through accessors.
 */
package com.pelraria.busniess.chatroom.bean;

public class RtcChannelInfo {

    /**
     * Access token string for this channel, stored as given.
     */
    private String channelToken;
    private String channelName; //频道名称
    /**
     * Starts at 0, so a type that is never set reads as 0.
     */
    private int channelType = 0;//通道类型
    private String channelId; //通道id
    private String channelAlias; //通道别名
    /**
     * Stored and returned unchanged; no accessor here derives it from other fields.
     */
    private String channelKey;
    private String channelTag;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setChannelAlias(String channelAlias) {
        this.channelAlias = channelAlias;
    }

    public String getChannelTag() {
        return channelTag;
    }

    public void setChannelTag(String channelTag) {
        this.channelTag = channelTag;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
