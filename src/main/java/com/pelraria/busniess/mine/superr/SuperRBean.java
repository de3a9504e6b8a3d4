/*
 * Carries the text, icon and link data for one of the two popups that SuperRDialogManager shows.
 * The manager fills it from JSON through the setters. The plain popup sets only buttonDess,
 * houseInvitedId, type and buttonUrl, while the equity popup sets all eleven fields. Every field
 * is a String that stays null until its setter runs.
 */
package com.pelraria.busniess.mine.superr;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape; adding or removing a field changes it, and copies serialized earlier then fail to load.
 */
public class SuperRBean implements Serializable {
    private String buttonDess;
    private String houseInvitedId;
    private String type;
    private String buttonUrl;
    private String mainTitle;
    private String subtitle;
    private String mainTitleOfEquity;
    private String equitySubtitle;
    private String icon;
    /**
     * Within SuperRDialogManager only parseEquityPopup sets this and nickName, so on a bean built
     * by parsePopup both stay null.
     */
    private String houseAccid;

    private String nickName;

    public String getButtonDess() {
        return buttonDess;
    }

    public String getHouseInvitedId() {
        return houseInvitedId;
    }

    public String getType() {
        return type;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMainTitleOfEquity() {
        return mainTitleOfEquity;
    }

    public String getEquitySubtitle() {
        return equitySubtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getHouseAccid() {
        return houseAccid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setButtonDess(String buttonDess) {
        this.buttonDess = buttonDess;
    }

    public void setHouseInvitedId(String houseInvitedId) {
        this.houseInvitedId = houseInvitedId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMainTitleOfEquity(String mainTitleOfEquity) {
        this.mainTitleOfEquity = mainTitleOfEquity;
    }

    public void setEquitySubtitle(String equitySubtitle) {
        this.equitySubtitle = equitySubtitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setHouseAccid(String houseAccid) {
        this.houseAccid = houseAccid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
