/*
 * Holds one user entry for the friends list: FriendsHolder reads it to fill a row and passes the
 * same instance to the follow and item callbacks. All fields are strings, ints or a boolean, with
 * plain getters and setters and no checks.
 */
package com.pelraria.busniess.friends.base.bean;

import java.io.Serializable;

/**
 * 好友（交友页面） 实体类
 */
public class FriendsBean implements Serializable {
    private String accid;
    /**
     * Turned into text by concatenation before FriendsHolder passes it on, so 25 becomes "25" and
     * an unset age "0".
     */
    private int age;
    /**
     * In follow mode 1, FriendsHolder shows mutual follow only for value 1 and not followed for
     * any other value, including the default 0; other modes ignore it.
     */
    private int followStatus;
    private String headImg;
    private String inviteCode;
    private String liveId;
    private String liveType;
    private String nickName;
    /**
     * FriendsHolder compares this with the literal "男" to choose the sex flag; null or any other
     * value picks the other style.
     */
    private String sex;
    private String ustatus;
    private boolean isSelected;

    public String getAccid() {
        return accid;
    }

    public int getAge() {
        return age;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUstatus() {
        return ustatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }
}
