/*
 * Bundles a GiftEntity, a count and a String key in public fields with plain accessors; nothing
 * ties num to the gift's own giftNum.
 */
package com.pelraria.busniess.gift.entity;

public class GiftSendItem {
    public GiftEntity gift;
    public int num;
    public String key;

    public GiftEntity getGift() {
        return gift;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGift(GiftEntity gift) {
        this.gift = gift;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getNum() {
        return num;
    }

    public String getKey() {
        return key;
    }
}
