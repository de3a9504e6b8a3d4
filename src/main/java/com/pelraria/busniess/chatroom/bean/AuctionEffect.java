/*
 * Holds the bid effect for an auction: the last bidder's account id, the bid head image and the
 * effect URL. AuctionInfo.parse fills it, taking the account id from the top-level lastBidAccid
 * key and the other two from the auctionEffect object's bidHeadImg and effectUrl.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

public class AuctionEffect implements Serializable {
    private String lastBidAccId;
    private String bidHeadImg;
    private String bidEffectUrl;

    public String getBidEffectUrl() {
        return bidEffectUrl;
    }

    public String getBidHeadImg() {
        return bidHeadImg;
    }

    public String getLastBidAccId() {
        return lastBidAccId;
    }

    public void setBidEffectUrl(String bidEffectUrl) {
        this.bidEffectUrl = bidEffectUrl;
    }

    public void setBidHeadImg(String bidHeadImg) {
        this.bidHeadImg = bidHeadImg;
    }

    public void setLastBidAccId(String lastBidAccId) {
        this.lastBidAccId = lastBidAccId;
    }
}
