/*
 * Describes one item inside a pack, as listed in AirdropsBean's tools: its commodity and gift
 * identifiers, name, count, item tag and icon value, held in plain fields with getters and
 * setters. It implements Serializable so that an AirdropsBean holding a list of these can be
 * serialized.
 */
package com.pelraria.busniess.airdrops.bean;

import java.io.Serializable;

public class Tools implements Serializable {

    private String commodity_id;
    private String gift_id;
    private String name;
    /**
     * num is an int that reads 0 when never set, and setNum accepts any value, negatives included.
     */
    private int num;
    private String pack_item_tag;
    private String static_icon;

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getGift_id() {
        return gift_id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPack_item_tag() {
        return pack_item_tag;
    }

    public String getStatic_icon() {
        return static_icon;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPack_item_tag(String pack_item_tag) {
        this.pack_item_tag = pack_item_tag;
    }

    public void setStatic_icon(String static_icon) {
        this.static_icon = static_icon;
    }
}
