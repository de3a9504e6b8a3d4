/*
 * Holds one skill as plain get/set fields: its id, name, picture, price unit and unit price, a
 * sort value and a selection flag.
 */
package com.pelraria.busniess.mine.bean;

import java.io.Serializable;

public class UserSkillBean implements Serializable {
    private String id;
    private String name;
    private String picture;
    private String unit;
    /**
     * unitPrice is kept as text, like id, so nothing here parses or compares it as a number.
     */
    private String unitPrice;
    private int sort;
    /**
     * select starts false on every new instance until setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
