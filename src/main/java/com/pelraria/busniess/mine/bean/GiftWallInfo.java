/*
 * Holds one gift entry (id, name, icon, num, price) as plain get/set fields.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

/**
 * Serializable, so an instance can be placed in an Intent extra or a Bundle.
 */
public class GiftWallInfo implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int num;
    /**
     * Price stays a String, so no number parsing or arithmetic happens here.
     */
    private String price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
