package com.pelraria.busniess.noble.bean;

import java.io.Serializable;

/**
 * One visitor entry. accid opens the profile, sex "1" is shown as male, and callTime is parsed as
 * epoch milliseconds. The field names are part of its serialized form.
 */
public class NobleVisitorBean implements Serializable {
    private String accid;
    private String callTime;
    private String headImg;
    private String invitecode;
    private String nickName;
    private String sex;
    private String myLabel;
    private String age;

    public String getAccid() {
        return this.accid;
    }

    public void setAccid(String str) {
        this.accid = str;
    }

    public String getCallTime() {
        return this.callTime;
    }

    public void setCallTime(String str) {
        this.callTime = str;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String str) {
        this.headImg = str;
    }

    public String getInvitecode() {
        return this.invitecode;
    }

    public void setInvitecode(String str) {
        this.invitecode = str;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String str) {
        this.sex = str;
    }

    public String getMyLabel() {
        return this.myLabel;
    }

    public void setMyLabel(String str) {
        this.myLabel = str;
    }

    public String getAge() {
        return this.age;
    }

    public void setAge(String str) {
        this.age = str;
    }
}
