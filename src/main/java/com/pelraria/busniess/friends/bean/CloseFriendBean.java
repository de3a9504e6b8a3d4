/*
 * Holds one close-friend entry with account, profile, live, level and intimacy fields, all stored
 * as strings with plain getters and setters.
 */
package com.pelraria.busniess.friends.bean;

import java.io.Serializable;

/**
 * Every field is a String, so the whole entry serializes without custom handling.
 */
public class CloseFriendBean implements Serializable {
    private String ustatus;
    private String headImg;
    private String liveType;
    private String accid;
    /**
     * Kept as a string, unlike the int age in FriendsBean, so an unset age reads as null rather
     * than 0.
     */
    private String age;
    private String gender;
    /** 密友等级*/
    private String level;
    /** 亲密度*/
    private String intimacy;
    private String liveId;
    private String nickName;
    private String inviteCode;

    public String getAccid() {
        return accid;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Null becomes an empty string here, so callers can use the result without a null check;
     * getNickName does the same, while every other getter returns the stored value as is, null
     * included.
     */
    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     *
     * @return 密友等级
     */
    public String getLevel() {
        return level;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getUstatus() {
        return ustatus;
    }


    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

}
