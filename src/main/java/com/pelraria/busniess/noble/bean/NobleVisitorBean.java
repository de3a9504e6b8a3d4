/*
 * Serializable record for one visitor entry: account id, visit time, avatar, invite code,
 * nickname, sex, label and age, all held as strings with plain getters and setters. The visitor
 * list adapter reads most fields to fill a row, and the click listener passes the account id to
 * the profile screen.
 */
package com.pelraria.busniess.noble.bean;

import java.io.Serializable;

public class NobleVisitorBean implements Serializable {
    private String accid;
    /**
     * Kept as a string; the adapter converts it to a long and hands it to Date, which treats it as
     * milliseconds since the epoch.
     */
    private String callTime;
    private String headImg;
    private String invitecode;
    private String nickName;
    /**
     * The adapter treats exactly "1" as male; any other value, including null, is shown as not
     * male.
     */
    private String sex;
    private String myLabel;
    /**
     * The adapter turns it into text by string concatenation before passing it to the age view.
     */
    private String age;

    public String getAccid() {
        return this.accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getCallTime() {
        return this.callTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInvitecode() {
        return this.invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMyLabel() {
        return this.myLabel;
    }

    public void setMyLabel(String myLabel) {
        this.myLabel = myLabel;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
