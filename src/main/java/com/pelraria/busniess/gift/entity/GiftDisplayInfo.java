package com.pelraria.busniess.gift.entity;

public class GiftDisplayInfo {

    public String title;

    public String subtitle;

    public String iconUrl;

    public String remarkText;

    public String tagText;

    public String colorValue;

    /**
     * Sets only four fields (accid, invite code, nickname, head image); remarkText and tagText stay
     * null until assigned directly.
     */
    public static GiftDisplayInfo create(String title, String subtitle, String iconUrl, String colorValue) {
        GiftDisplayInfo giftDisplayInfo = new GiftDisplayInfo();
        giftDisplayInfo.title = title;
        giftDisplayInfo.subtitle = subtitle;
        giftDisplayInfo.iconUrl = iconUrl;
        giftDisplayInfo.colorValue = colorValue;
        return giftDisplayInfo;
    }

}
