/*
 * Holds one auction participant's profile as strings: avatar, account id, nickname, invite code,
 * role and gift count. The static parse fills all six from a JSON object, and the getters read
 * them back. Until parse or the setters run, every field is null.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class AuctionUserInfo implements Serializable {
    private String headImg;
    private String accId;
    private String nickName;
    private String inviteCode;
    private String role;
    private String giftNum;
    public String getHeadImg() {
        return headImg;
    }
    public String getAccId() {
        return accId;
    }
    public String getNickName() {
        return nickName;
    }
    public String getInviteCode() {
        return inviteCode;
    }
    public String getRole() {
        return role;
    }
    public String getGiftNum() {
        return giftNum;
    }
    public void setAccId(String accId) {
        this.accId = accId;
    }
    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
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
    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Each key is read with optString, so a missing key stores an empty string rather than null.
     * The account id comes from the lowercase key "accid", not "accId". Role and giftNum are kept
     * as the raw strings received.
     */
    public static AuctionUserInfo parse(JSONObject jsonObject) {
        AuctionUserInfo info = new AuctionUserInfo();
        info.setAccId(jsonObject.optString("accid"));
        info.setGiftNum(jsonObject.optString("giftNum"));
        info.setInviteCode(jsonObject.optString("inviteCode"));
        info.setHeadImg(jsonObject.optString("headImg"));
        info.setRole(jsonObject.optString("role"));
        info.setNickName(jsonObject.optString("nickName"));
        return info;
    }
}
