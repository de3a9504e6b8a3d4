/*
 * Gathers one user's profile card as getter/setter pairs: identity and avatar, charm and wealth
 * levels with upgrade figures, title fields, follow and fan counts, and nested HeadFrameListBean,
 * AuctionRelationTopResult, UserCardMasterBean and UserExtraInfo objects. getCharmLevel and
 * getWealthLevel substitute "1" when the value is empty, and getAccid reads otherAccid; every
 * other getter returns its field unchanged. Java serialization of the card also writes each
 * non-null nested object.
 */
package com.pelraria.busniess.live.bean;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.AuctionRelationTopResult;
import com.pelraria.busniess.chatroom.bean.UserExtraInfo;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;

import java.io.Serializable;

/**
 * @Description: java类作用描述 直播间用户卡片数据
 */
public class UserCardBean implements Serializable {
    /**
     * age is an int and reads 0 when unset. Every other scalar is a String, including counts such
     * as followNum and fansNum, so callers parse them before comparing.
     */
    private int age;
    private String auctionRelationship;
    private String backColor;
    private String backImg;
    private String beautnum;
    /**
     * charmLevel and wealthLevel get a "1" default in their getters, while their upgrade and
     * required companion fields have no default and may be null.
     */
    private String charmLevel;
    private String charmUpgradeEmpiric;
    /**
     * isItCute, mutualStatus and superROnoff are strings, so checks compare text, and a null means
     * the value was never set.
     */
    private String isItCute;
    private String mutualStatus;
    private String nickName;
    /**
     * otherAccid has no getter under its own name: getAccid reads it and setOtherAccid writes it.
     * Under JavaBeans naming, accid is therefore a read-only property and otherAccid a write-only
     * one.
     */
    private String otherAccid;
    private String peerlevel;
    private String place;
    private String requiredClarm;
    private String requiredWealth;
    private String sendGoldCoin;
    private String sex;
    private String superRGrade;
    private String superROnoff;
    private String titleGiftPic;
    private String titleGiveNickName;
    private String titleName;
    private String wealthLevel;
    private String wealthUpgradeEmpiric;
    /**
     * The four nested objects are held by reference and returned as stored, and any of them may be
     * null, so callers check before reading into them.
     */
    private HeadFrameListBean headFrame;
    private AuctionRelationTopResult userRelation;
    private UserCardMasterBean userCardMasterBean;
    private UserExtraInfo familyInfoBean;
    private String followNum;
    private String fansNum;
    private String headImg;
    /**
     * The field uses a lower-case c, so its accessors are getInvitecode and setInvitecode, unlike
     * getInviteCode in LiveUserInfoBean.
     */
    private String invitecode;

    /**
     * Returns otherAccid, so a value set with setOtherAccid("42") comes back here as "42".
     */
    public String getAccid() {
        return otherAccid;
    }

    public int getAge() {
        return age;
    }

    public String getAuctionRelationship() {
        return auctionRelationship;
    }

    public String getBackColor() {
        return backColor;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getBeautnum() {
        return beautnum;
    }

    public String getCharmLevel() {
        // TextUtils.isEmpty covers both null and "", so either returns "1". Any non-empty text,
        // even " ", passes through as it is.
        return TextUtils.isEmpty(charmLevel) ? "1" : charmLevel;
    }

    public String getCharmUpgradeEmpiric() {
        return charmUpgradeEmpiric;
    }

    public UserExtraInfo getFamilyInfoBean() {
        return familyInfoBean;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public HeadFrameListBean getHeadFrame() {
        return headFrame;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getIsItCute() {
        return isItCute;
    }

    public String getMutualStatus() {
        return mutualStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeerlevel() {
        return peerlevel;
    }

    public String getPlace() {
        return place;
    }

    public String getRequiredClarm() {
        return requiredClarm;
    }

    public String getRequiredWealth() {
        return requiredWealth;
    }

    public String getSendGoldCoin() {
        return sendGoldCoin;
    }

    public String getSex() {
        return sex;
    }

    public String getSuperRGrade() {
        return superRGrade;
    }

    public String getSuperROnoff() {
        return superROnoff;
    }

    public String getTitleGiftPic() {
        return titleGiftPic;
    }

    public String getTitleGiveNickName() {
        return titleGiveNickName;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Returns the nested bean as stored, which is null unless setUserCardMasterBean was called, so
     * check it before reading its liveId or masterAccid.
     */
    public UserCardMasterBean getUserCardMasterBean() {
        return userCardMasterBean;
    }

    public AuctionRelationTopResult getUserRelation() {
        return userRelation;
    }

    public String getWealthLevel() {
        // Follows the same rule as getCharmLevel: null or "" yields "1", while a value such as
        // "12" is returned unchanged.
        return TextUtils.isEmpty(wealthLevel) ? "1" : wealthLevel;
    }

    public String getWealthUpgradeEmpiric() {
        return wealthUpgradeEmpiric;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAuctionRelationship(String auctionRelationship) {
        this.auctionRelationship = auctionRelationship;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setBeautnum(String beautnum) {
        this.beautnum = beautnum;
    }

    /**
     * Stores the raw value, so an empty string stays empty in the field and only the getter maps
     * it to "1"; the field and the getter can therefore differ.
     */
    public void setCharmLevel(String charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmUpgradeEmpiric(String charmUpgradeEmpiric) {
        this.charmUpgradeEmpiric = charmUpgradeEmpiric;
    }

    public void setFamilyInfoBean(UserExtraInfo familyInfoBean) {
        this.familyInfoBean = familyInfoBean;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setHeadFrame(HeadFrameListBean headFrame) {
        this.headFrame = headFrame;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setIsItCute(String isItCute) {
        this.isItCute = isItCute;
    }

    public void setMutualStatus(String mutualStatus) {
        this.mutualStatus = mutualStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherAccid(String otherAccid) {
        this.otherAccid = otherAccid;
    }

    public void setPeerlevel(String peerlevel) {
        this.peerlevel = peerlevel;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRequiredClarm(String requiredClarm) {
        this.requiredClarm = requiredClarm;
    }

    public void setRequiredWealth(String requiredWealth) {
        this.requiredWealth = requiredWealth;
    }

    public void setSendGoldCoin(String sendGoldCoin) {
        this.sendGoldCoin = sendGoldCoin;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSuperRGrade(String superRGrade) {
        this.superRGrade = superRGrade;
    }

    public void setSuperROnoff(String superROnoff) {
        this.superROnoff = superROnoff;
    }

    public void setTitleGiftPic(String titleGiftPic) {
        this.titleGiftPic = titleGiftPic;
    }

    public void setTitleGiveNickName(String titleGiveNickName) {
        this.titleGiveNickName = titleGiveNickName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUserCardMasterBean(UserCardMasterBean userCardMasterBean) {
        this.userCardMasterBean = userCardMasterBean;
    }

    public void setUserRelation(AuctionRelationTopResult userRelation) {
        this.userRelation = userRelation;
    }

    public void setWealthLevel(String wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthUpgradeEmpiric(String wealthUpgradeEmpiric) {
        this.wealthUpgradeEmpiric = wealthUpgradeEmpiric;
    }
}
