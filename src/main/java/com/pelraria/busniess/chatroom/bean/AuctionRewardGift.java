/*
 * Serializable holder for a reward gift's id, count, name and icon, all kept as strings. The field
 * names use the same snake_case spellings as the keys gift_id, item_name and static_icon that
 * AuctionGiftBean.parse reads. The class has no parse method of its own.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

public class AuctionRewardGift implements Serializable {
    private String gift_id;
    private String gift_num;
    private String item_name;
    private String static_icon;

    public String getGift_id() {
        return this.gift_id;
    }

    public String getGift_num() {
        return this.gift_num;
    }

    public String getItem_name() {
        return this.item_name;
    }

    public String getStatic_icon() {
        return this.static_icon;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setStatic_icon(String static_icon) {
        this.static_icon = static_icon;
    }
}
