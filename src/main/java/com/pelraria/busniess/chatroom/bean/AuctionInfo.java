/*
 * Snapshot of one auction's state parsed from a JSON object. It holds the auction account, the
 * gift and its price, current price and count, timing, tips and sub type, plus the bid list,
 * result list and an optional bid effect. parse builds a fresh instance and fills each field
 * through its setter, and the getters read the values back. Missing keys become org.json defaults,
 * and both lists are non-null after parse.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionInfo implements Serializable {

    private String auctionAccid;
    private AuctionEffect auctionEffect;
    private String auctionHeadImg;
    private String auctionStatus;
    private String batchNo;
    private List<AuctionUserInfo> bidList;
    /**
     * Read with optLong, so 0 when the key is absent; parse applies no unit conversion.
     */
    private long countdownTime;
    /**
     * Not set by parse; stays null unless setExtraUserLeave is called.
     */
    private JSONObject extraUserLeave;
    /**
     * Set by parse from whether any bid entries were present; see the bidList step for the exact
     * rule.
     */
    private boolean firstBid;
    private String giftId;
    private String giftName;
    private String giftPrice;
    private String giftUrl;
    /**
     * Filled from the JSON key limitless, not from a key of the same name.
     */
    private boolean isInfiniteTime;
    /**
     * Counts and prices such as lastGiftNum, lastPrice, giftPrice and startGiftNum stay as raw
     * JSON strings; parse does no numeric check.
     */
    private String lastGiftNum;
    private String lastPrice;
    private String relation;
    private List<AuctionUserInfo> resultList;
    private String startGiftNum;
    private String startPriceContent;
    private String subLiveType;
    private boolean supportTempLeave;
    private long timestamp;
    private String tips;

    /**
     * Requires a non-null jsonObject. String fields use optString, so missing keys give empty
     * strings; longs default to 0 and booleans to false.
     */
    public static AuctionInfo parse(JSONObject jsonObject) {
        AuctionInfo auctionInfo = new AuctionInfo();

        auctionInfo.setAuctionStatus(jsonObject.optString("auctionStatus"));
        auctionInfo.setAuctionAccid(jsonObject.optString("auctionAccid"));
        auctionInfo.setAuctionHeadImg(jsonObject.optString("auctionHeadImg"));
        auctionInfo.setGiftId(jsonObject.optString("giftId"));
        auctionInfo.setGiftName(jsonObject.optString("giftName"));
        auctionInfo.setGiftUrl(jsonObject.optString("giftUrl"));
        auctionInfo.setGiftPrice(jsonObject.optString("giftPrice"));

        auctionInfo.setLastPrice(jsonObject.optString("lastPrice"));
        auctionInfo.setLastGiftNum(jsonObject.optString("lastGiftNum"));
        auctionInfo.setCountdownTime(jsonObject.optLong("countdownTime"));

        // A missing limitless key leaves isInfiniteTime false.
        auctionInfo.setInfiniteTime(jsonObject.optBoolean("limitless"));
        auctionInfo.setStartGiftNum(jsonObject.optString("startGiftNum"));
        auctionInfo.setTimestamp(jsonObject.optLong("timestamp"));
        auctionInfo.setRelation(jsonObject.optString("relation"));

        auctionInfo.setStartPriceContent(jsonObject.optString("startPriceContent"));
        auctionInfo.setTips(jsonObject.optString("tips"));
        auctionInfo.setSubLiveType(jsonObject.optString("subLiveType"));
        auctionInfo.setSupportTempLeave(jsonObject.optBoolean("supportTempLeave"));

        auctionInfo.setBatchNo(jsonObject.optString("batchNo"));

        // Read at the top level but stored only inside the effect, so it is dropped when
        // auctionEffect is absent.
        String lastBidAccid = jsonObject.optString("lastBidAccid");
        JSONObject auctionEffectObj = jsonObject.optJSONObject("auctionEffect");
        // auctionEffect stays null when the key is missing or not an object, so getAuctionEffect
        // must be null-checked.
        if (auctionEffectObj != null) {
            String effectHeadImg = auctionEffectObj.optString("bidHeadImg");
            // The effect object's key is effectUrl, stored as bidEffectUrl.
            String effectUrl = auctionEffectObj.optString("effectUrl");
            AuctionEffect auctionEffect = new AuctionEffect();
            auctionEffect.setLastBidAccId(lastBidAccid);
            auctionEffect.setBidHeadImg(effectHeadImg);
            auctionEffect.setBidEffectUrl(effectUrl);
            auctionInfo.setAuctionEffect(auctionEffect);
        }

        JSONArray bidListArray = jsonObject.optJSONArray("bidList");
        List<AuctionUserInfo> bidList = new ArrayList<>();
        // firstBid depends on the raw array length, not on how many entries parse. An empty or
        // absent bidList gives firstBid true and an empty list. [1] gives firstBid false and still
        // an empty list, because the non-object entry is skipped.
        if (bidListArray != null && bidListArray.length() > 0) {
            auctionInfo.setFirstBid(false);
            JSONObject bidObject;
            for (int i = 0; i < bidListArray.length(); ++i) {
                bidObject = bidListArray.optJSONObject(i);
                // Non-object entries are skipped instead of failing the whole parse.
                if (bidObject != null) {
                    bidList.add(AuctionUserInfo.parse(bidObject));
                }
            }
        } else {
            auctionInfo.setFirstBid(true);
        }
        // Set even when empty, so getBidList does not return null after parse.
        auctionInfo.setBidList(bidList);

        JSONArray resultListArray = jsonObject.optJSONArray("resultList");
        List<AuctionUserInfo> resultList = new ArrayList<>();
        // Unlike bidList, an empty or absent resultList only yields an empty list and sets no
        // flag.
        if (resultListArray != null) {
            for (int index = 0; index < resultListArray.length(); ++index) {
                JSONObject resultObject = resultListArray.optJSONObject(index);
                if (resultObject != null) {
                    resultList.add(AuctionUserInfo.parse(resultObject));
                }
            }
        }
        auctionInfo.setResultList(resultList);

        // Each call returns a new instance; nothing is merged with an earlier AuctionInfo.
        return auctionInfo;
    }

    public String getAuctionAccid() {
        return this.auctionAccid;
    }

    public AuctionEffect getAuctionEffect() {
        return this.auctionEffect;
    }

    public String getAuctionHeadImg() {
        return this.auctionHeadImg;
    }

    public String getAuctionStatus() {
        return this.auctionStatus;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it also change this object.
     */
    public List<AuctionUserInfo> getBidList() {
        return this.bidList;
    }

    public long getCountdownTime() {
        return this.countdownTime;
    }

    /**
     * Returns the stored JSONObject itself, which is null after parse.
     */
    public JSONObject getExtraUserLeave() {
        return this.extraUserLeave;
    }

    public String getGiftId() {
        return this.giftId;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public String getGiftPrice() {
        return this.giftPrice;
    }

    public String getGiftUrl() {
        return this.giftUrl;
    }

    public String getLastGiftNum() {
        return this.lastGiftNum;
    }

    public String getLastPrice() {
        return this.lastPrice;
    }

    public String getRelation() {
        return this.relation;
    }

    public List<AuctionUserInfo> getResultList() {
        return this.resultList;
    }

    public String getStartGiftNum() {
        return this.startGiftNum;
    }

    public String getStartPriceContent() {
        return this.startPriceContent;
    }

    public String getSubLiveType() {
        return this.subLiveType;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTips() {
        return this.tips;
    }

    /**
     * True when parse saw no bid entries, or after setFirstBid(true).
     */
    public boolean isFirstBid() {
        return this.firstBid;
    }

    public boolean isInfiniteTime() {
        return this.isInfiniteTime;
    }

    public boolean isSupportTempLeave() {
        return this.supportTempLeave;
    }

    public void setAuctionAccid(String auctionAccid) {
        this.auctionAccid = auctionAccid;
    }

    public void setAuctionEffect(AuctionEffect auctionEffect) {
        this.auctionEffect = auctionEffect;
    }

    public void setAuctionHeadImg(String auctionHeadImg) {
        this.auctionHeadImg = auctionHeadImg;
    }

    public void setAuctionStatus(String auctionStatus) {
        this.auctionStatus = auctionStatus;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Keeps the given list reference without copying, so later changes by the caller show here.
     */
    public void setBidList(List<AuctionUserInfo> bidList) {
        this.bidList = bidList;
    }

    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }

    public void setExtraUserLeave(JSONObject extraUserLeave) {
        this.extraUserLeave = extraUserLeave;
    }

    public void setFirstBid(boolean firstBid) {
        this.firstBid = firstBid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setInfiniteTime(boolean isInfiniteTime) {
        this.isInfiniteTime = isInfiniteTime;
    }

    public void setLastGiftNum(String lastGiftNum) {
        this.lastGiftNum = lastGiftNum;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setResultList(List<AuctionUserInfo> resultList) {
        this.resultList = resultList;
    }

    public void setStartGiftNum(String startGiftNum) {
        this.startGiftNum = startGiftNum;
    }

    public void setStartPriceContent(String startPriceContent) {
        this.startPriceContent = startPriceContent;
    }

    public void setSubLiveType(String subLiveType) {
        this.subLiveType = subLiveType;
    }

    public void setSupportTempLeave(boolean supportTempLeave) {
        this.supportTempLeave = supportTempLeave;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
