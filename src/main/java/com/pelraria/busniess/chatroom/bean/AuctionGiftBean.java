/*
 * Gift option for an auction, built in bulk by parse from a gifts JSON array. It carries a
 * selection flag that parse leaves false and that is changed through setSel.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuctionGiftBean implements Serializable {
    private String giftId;
    private String giftName;
    private String giftUrl;
    private String giftPrice;
    private boolean isSel;

    /**
     * Requires a non-null jsonObject. Returns a new list, empty rather than null when gifts is
     * missing or empty, with one bean per element in array order.
     */
    public static List<AuctionGiftBean> parse(JSONObject jsonObject) {
        JSONArray giftArray = jsonObject.optJSONArray("gifts");
        List<AuctionGiftBean> giftList = new ArrayList<>();
        if (giftArray != null && giftArray.length() > 0) {
            for (int i = 0; i < giftArray.length(); i++) {
                AuctionGiftBean giftBean = new AuctionGiftBean();
                JSONObject giftObject = giftArray.optJSONObject(i);
                // optString gives an empty string for a missing key, so absent fields become empty
                // rather than null. The keys gift_id, item_name, static_icon and dPrice fill id,
                // name, url and price.
                giftBean.setGiftId(giftObject.optString("gift_id"));
                giftBean.setGiftName(giftObject.optString("item_name"));
                giftBean.setGiftUrl(giftObject.optString("static_icon"));
                // The price stays a string, so any numeric use must parse it.
                giftBean.setGiftPrice(giftObject.optString("dPrice"));
                giftList.add(giftBean);
            }
        }

        return giftList;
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

    public boolean isSel() {
        return this.isSel;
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

    public void setSel(boolean isSel) {
        this.isSel = isSel;
    }
}
