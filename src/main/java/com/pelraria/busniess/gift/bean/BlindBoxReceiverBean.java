/*
 * Holds one blind box receiver as a serializable record of string fields, each with a plain getter
 * and setter. Age and status are strings too, and no setter parses or checks its value. A field
 * that was never set reads as null.
 */
package com.pelraria.busniess.gift.bean;

import java.io.Serializable;

/**
 * Every field is a String, so the object can travel in a Bundle or Intent as a Serializable
 * without extra handling.
 */
public class BlindBoxReceiverBean implements Serializable {

    private String sex;

    private String age;

    private String accid;

    private String nickName;

    private String headImg;

    private String invitecode;

    private String receiver;

    private String status;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
