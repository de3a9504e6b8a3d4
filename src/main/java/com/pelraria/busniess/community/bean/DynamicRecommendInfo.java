/*
 * Holds one recommended user for the community feed: avatar, invite code, nickname, account id and
 * whether the viewer already follows them.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;

public class DynamicRecommendInfo implements Serializable {
    private String headImg;
    private String invitecode;
    private String nickName;
    private boolean isFollowed;
    private String accid;

    public String getHeadImg() {
        return headImg;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public String getAccid() {
        return accid;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The field is named isFollowed, but the accessors describe a bean property named followed, so
     * a mapper that binds by field sees a different key than one that binds through accessors.
     */
    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }
}
