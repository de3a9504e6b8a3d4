/*
 * Serializable holder for a personal title: its name, a pic image, a background image and colour,
 * an expiry time and giveAccid. All are kept as Strings with plain getters and setters, so any
 * parsing is left to whoever reads them.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class FamilyPersonalTitleBean implements Serializable {


    private String titleName;
    private String pic;
    private String giveAccid;
    private String backImg;
    /**
     * Stored as a raw String, so nothing here parses or validates the time; a caller that compares
     * expiry must convert it first.
     */
    private String expireTime;
    private String backColor;

    public String getBackColor() {
        return backColor;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getGiveAccid() {
        return giveAccid;
    }

    public String getPic() {
        return pic;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setGiveAccid(String giveAccid) {
        this.giveAccid = giveAccid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
