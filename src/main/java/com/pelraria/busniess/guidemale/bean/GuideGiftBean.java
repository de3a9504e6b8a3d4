package com.pelraria.busniess.guidemale.bean;

/**
 * A gift of the new-user gift guide, read by Gson from the gift list config.
 */
public class GuideGiftBean {

    private String icon;
    private String num;

    public String getIcon() {
        return icon;
    }

    public String getNum() {
        return num;
    }
}
