/*
 * Holds one lottery game entry as ten string fields, each filled through a setter; numeric-looking
 * values such as order, value and per stay text, so callers must parse them themselves. Unlike the
 * other beans in its package it does not implement Serializable, so it cannot be passed as a
 * Serializable extra.
 */
package com.pelraria.busniess.live.bean;

/**
 * One lottery game entry of a room's game banner, as LiveLotteryCallback reads it.
 */
public class LiveLotteryGameBean {

    private String id;
    private String title;
    private String bubble;
    /**
     * location, type and order have setters but no getters, so whatever is stored in them is not
     * read back through this class.
     */
    private String location;
    private String type;
    private String order;
    private String image;
    private String value;
    private String per;
    private String scrollHeightType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBubble() {
        return bubble;
    }

    public void setBubble(String bubble) {
        this.bubble = bubble;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPer() {
        return per;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public String getScrollHeightType() {
        return scrollHeightType;
    }

    public void setScrollHeightType(String scrollHeightType) {
        this.scrollHeightType = scrollHeightType;
    }
}
