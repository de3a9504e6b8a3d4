package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * A room a PK is played against, as LiveRoomApi.parseMember reads it: gold (title), room number
 * (coverUrl), PK status (frameUrl), accid (name), nickname (avatarUrl), head image (ownerId) and
 * invite code (content). status 1 marks the divider row between friends and recommendations.
 */
public class PkTeamInfo implements Serializable {

    private String title;
    private String coverUrl;
    private String frameUrl;
    private String name;
    private String avatarUrl;
    private String ownerId;
    private String content;
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGold() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getNum() {
        return coverUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getStatus() {
        return frameUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return avatarUrl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getHeadImg() {
        return ownerId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemType() {
        return status;
    }
}
