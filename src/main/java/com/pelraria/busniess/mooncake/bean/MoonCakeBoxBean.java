/*
 * Holds one queued gift box as read from a GIFTBOX push. The view keys deduplication and removal
 * on giftboxId and orders and expires boxes by expireTime, which it compares with
 * System.currentTimeMillis, so that value is taken as epoch milliseconds.
 */
package com.pelraria.busniess.mooncake.bean;

import java.io.Serializable;

/**
 * @Description 礼盒列表数据
 */
public class MoonCakeBoxBean implements Serializable {

    private long expireTime;
    private String giftboxId;
    private long nowTime;
    private int validity;

    public long getExpireTime() {
        return expireTime;
    }

    public String getGiftboxId() {
        return giftboxId;
    }

    public long getNowTime() {
        return nowTime;
    }

    public int getValidity() {
        return validity;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setGiftboxId(String giftboxId) {
        this.giftboxId = giftboxId;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }
}
