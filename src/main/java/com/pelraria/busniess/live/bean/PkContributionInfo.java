/*
 * Holds one PK contributor; several getters read a field under a different name than its setter,
 * so a caller looks up the account id, level, noble level, head frame and PK value by those other
 * names.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * One contributor in a PK rank list, as LiveRoomApi.parseAudience reads it.
 */
public class PkContributionInfo implements Serializable {

    private String accid;
    private String nickName;
    private String headImg;
    /**
     * inviteCode, sex and sortNo have setters only; they are stored but cannot be read through
     * this class.
     */
    private String inviteCode;
    private String sex;
    private String userLevel;
    private int sortNo;
    private int peerlevel;
    private String headFramePic;
    /**
     * Kept as text, so getPkValue returns it unparsed and a missing value reaches the caller as
     * null.
     */
    private String costGold;

    public void setAccid(String accid) {
        this.accid = accid;
    }

    /**
     * Returns accid as stored by setAccid; there is no getAccid.
     */
    public String getUserId() {
        return accid;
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

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getLevel() {
        return userLevel;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setPeerlevel(int peerlevel) {
        this.peerlevel = peerlevel;
    }

    /**
     * Returns peerlevel, which is 0 when setPeerlevel was never called.
     */
    public int getNobleLevel() {
        return peerlevel;
    }

    public void setHeadFramePic(String headFramePic) {
        this.headFramePic = headFramePic;
    }

    public String getHeadFrame() {
        return headFramePic;
    }

    public void setCostGold(String costGold) {
        this.costGold = costGold;
    }

    public String getPkValue() {
        return costGold;
    }
}
