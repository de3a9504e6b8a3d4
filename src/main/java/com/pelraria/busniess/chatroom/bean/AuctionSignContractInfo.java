/*
 * Holds one auction-contract detail record: gift name, image URL, bid price, a lastGiftNum string
 * and a list of price-step items. The static parse builds the record from a JSON object and reads
 * every field with optString, so a missing key gives an empty string, not null. It also turns the
 * "addPriceItems" array into inner AddPriceItem objects created through the new record.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拍卖------》拍卖合约  拍卖详情
 */
public class AuctionSignContractInfo implements Serializable {
    /**
     * 礼物名称
     */
    private String giftName;
    /**
     * 图片
     */
    private String giftUrl;
    /**
     * 竞拍价格
     */
    private String giftPrice;

    private String lastGiftNum;

    private List<AddPriceItem> addPriceItems;

    /**
     * After parse, addPriceItems is never null. It is an empty list when the array is missing, and
     * array entries that are not objects are skipped. For example, [{"num":"10","type":"1"}, 5]
     * yields one item with num "10" and type "1". Parse never sets effectUrl, so it stays null.
     */
    public static AuctionSignContractInfo parse(JSONObject jsonObject) {
        AuctionSignContractInfo data = new AuctionSignContractInfo();
        data.setGiftName(jsonObject.optString("giftName"));
        data.setGiftUrl(jsonObject.optString("giftUrl"));
        data.setGiftPrice(jsonObject.optString("giftPrice"));
        data.setLastGiftNum(jsonObject.optString("lastGiftNum"));
        JSONArray jsonArray = jsonObject.optJSONArray("addPriceItems");
        List<AddPriceItem> mAddPriceItems = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object != null) {
                    // AddPriceItem is a non-static inner class, so each item has to be created
                    // through an outer instance. Each item keeps a reference to data.
                    AddPriceItem item=data.new AddPriceItem();
                    item.setNum(object.optString("num"));
                    item.setType(object.optString("type"));
                    mAddPriceItems.add(item);
                }
            }
        }
        data.setAddPriceItems(mAddPriceItems);
        return data;
    }

    public List<AddPriceItem> getAddPriceItems() {
        return addPriceItems;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getLastGiftNum() {
        return lastGiftNum;
    }

    public void setAddPriceItems(List<AddPriceItem> addPriceItems) {
        this.addPriceItems = addPriceItems;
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

    public void setLastGiftNum(String lastGiftNum) {
        this.lastGiftNum = lastGiftNum;
    }

    /**
     * Each item records one price-step button: num is the amount and type is the button kind.
     * Because the class is inner and non-static, serializing an item also writes its enclosing
     * record.
     */
    public class AddPriceItem implements Serializable {
        /**
         * 加价或减价数量
         */
        public String num;
        /**
         * 减价或加价按钮的类型
         */
        public String type;

        public String effectUrl;

        public String getEffectUrl() {
            return effectUrl;
        }

        public String getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public void setEffectUrl(String effectUrl) {
            this.effectUrl = effectUrl;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
