/*
 * Describes one floating task entry as a Serializable bean with text fields, an int num and
 * status, and a String id for which the four ID_ constants give values. Getter and setter names
 * keep the fields' underscores.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class FloatTaskBean
implements Serializable {
    /**
     * The ID_ values are Strings, so an id must be compared with equals, not ==.
     */
    public static final String ID_AUCTION_FRIEND = "2";
    public static final String ID_INTIMACY = "4";
    public static final String ID_JOIN_FAMILY = "1";
    public static final String ID_PARTY_GAME = "3";
    private String button_text;
    private String des;
    private String finish;
    private String id;
    /**
     * num and status read 0 when never set, so a stored 0 cannot be told apart from a missing
     * value.
     */
    private int num;
    private String static_icon;
    private int status;
    private String title;

    public String getButton_text() {
        return this.button_text;
    }

    public String getDes() {
        return this.des;
    }

    public String getFinish() {
        return this.finish;
    }

    public String getId() {
        return this.id;
    }

    public int getNum() {
        return this.num;
    }

    public String getStatic_icon() {
        return this.static_icon;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatic_icon(String static_icon) {
        this.static_icon = static_icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
