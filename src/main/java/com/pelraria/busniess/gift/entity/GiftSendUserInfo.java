package com.pelraria.busniess.gift.entity;

import java.io.Serializable;

/**
 * Who sent a gift, as the gift effects show it. nameKey and headKey name the slots of an SVGA
 * template that take the sender's nickname and head image.
 */
public class GiftSendUserInfo implements Serializable {

    public String accId;

    public String inviteCode;

    public String nickName;

    public String headImg;

    public String nameKey;

    public String headKey;

    public void setUserInfo(String accId, String inviteCode, String nickName, String headImg) {
        this.accId = accId;
        this.inviteCode = inviteCode;
        this.nickName = nickName;
        this.headImg = headImg;
    }
}
