/*
 * Describes one selectable background with an id, two style strings, a spareint1 flag and a local
 * selected state. isAnim turns the flag into a boolean by comparing it with TYPE_ANIM.
 */
package com.pelraria.busniess.live.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class RadioLiveBgBean implements Serializable {

    public static final String TYPE_ANIM = "1";

    private String id;
    private String liststyle;
    private String spareint1; //1 动效
    private String style;
    /**
     * isSelected defaults to false and is not transient, so it is written together with the rest
     * of the bean during Java serialization.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getListstyle() {
        return liststyle;
    }

    public String getSpareint1() {
        return spareint1;
    }

    public boolean isAnim() {
        // TextUtils.equals accepts null, so a spareint1 of null or "0" yields false. Only the
        // exact text "1" yields true, which means " 1" with a leading space also yields false.
        return TextUtils.equals(spareint1, TYPE_ANIM);
    }

    public String getStyle() {
        return style;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListstyle(String liststyle) {
        this.liststyle = liststyle;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSpareint1(String spareint1) {
        this.spareint1 = spareint1;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
