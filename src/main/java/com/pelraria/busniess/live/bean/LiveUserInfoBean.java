/*
 * Carries one user's account id, age, avatar and head frame, invite code, nickname, sex and level
 * values as fields with getters and setters. Only getUserLevel adds logic, by substituting a
 * default level; every other getter returns its field unchanged.
 */
package com.pelraria.busniess.live.bean;

import android.text.TextUtils;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;

import java.io.Serializable;

/**
 * @Description: java类作用描述 直播间用户信息
 */
public class LiveUserInfoBean implements Serializable {

    private String accid;
    /**
     * age is an int, so an unset age reads as 0 rather than null.
     */
    private int age;
    private String costGold;
    /**
     * headFrame refers to a HeadFrameListBean, so Java serialization of this bean also writes that
     * object and fails if it is non-null and not serializable.
     */
    private HeadFrameListBean headFrame;
    private String headImg;
    private String inviteCode;
    private String nickName;
    private String peerlevel;
    private String sex;
    private String userLevel;

    public String getAccid() {
        return accid;
    }

    public int getAge() {
        return age;
    }

    public String getCostGold() {
        return costGold;
    }

    public HeadFrameListBean getHeadFrame() {
        return headFrame;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeerlevel() {
        return peerlevel;
    }

    public String getSex() {
        return sex;
    }

    public String getUserLevel() {
        // TextUtils.isEmpty is true for null or "", so both return "1". A blank " " has length 1
        // and is returned unchanged, as is a value such as "5".
        return TextUtils.isEmpty(userLevel) ? "1" : userLevel;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCostGold(String costGold) {
        this.costGold = costGold;
    }

    public void setHeadFrame(HeadFrameListBean headFrame) {
        this.headFrame = headFrame;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
