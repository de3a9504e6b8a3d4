// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.bean;

/**
 * The look the app asks for on the China Mobile one-key login page. That page belongs to the China
 * Mobile login SDK, which this build does not contain, so the values are only held.
 */
public class CmccAuthThemeConfigModel {

    private boolean authNavTransparent;
    private int navColor;
    private String navText;
    private int navTextColor;
    private String navGoBackImgPName;
    private boolean logoHidden;
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetY;
    private int logoOffsetY_B;
    private String logoImgPName;
    private int numberColor;
    private int numberSize;
    private int numFieldOffsetY;
    private int numFieldOffsetY_B;
    private int sloganTextColor;
    private int sloganOffsetY;
    private int sloganOffsetY_B;
    private String logBtnText;
    private int logBtnTextColor;
    private int logBtnOffsetY;
    private int logBtnOffsetY_B;
    private String logBtnPname;
    private int switchAccTextColor;
    private int switchOffsetY;
    private int switchOffsetY_B;
    private boolean privacyState;
    private int privacyOffsetY;
    private int privacyOffsetY_B;
    private int clauseBaseColor;
    private int clauseColor;
    private String cbCheckPname;
    private String cbUnCheckPname;
    private String clauseTwoName;
    private String clauseTwoUrl;

    public void setAuthNavTransparent(boolean authNavTransparent) {
        this.authNavTransparent = authNavTransparent;
    }

    public void setNavColor(int navColor) {
        this.navColor = navColor;
    }

    public void setNavText(String navText) {
        this.navText = navText;
    }

    public void setNavTextColor(int navTextColor) {
        this.navTextColor = navTextColor;
    }

    public void setNavGoBackImgPName(String navGoBackImgPName) {
        this.navGoBackImgPName = navGoBackImgPName;
    }

    public void setLogoHidden(boolean logoHidden) {
        this.logoHidden = logoHidden;
    }

    public void setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
    }

    public void setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
    }

    public void setLogoOffsetY(int logoOffsetY) {
        this.logoOffsetY = logoOffsetY;
    }

    public void setLogoOffsetY_B(int logoOffsetY_B) {
        this.logoOffsetY_B = logoOffsetY_B;
    }

    public void setLogoImgPName(String logoImgPName) {
        this.logoImgPName = logoImgPName;
    }

    public void setNumberColor(int numberColor) {
        this.numberColor = numberColor;
    }

    public void setNumberSize(int numberSize) {
        this.numberSize = numberSize;
    }

    public void setNumFieldOffsetY(int numFieldOffsetY) {
        this.numFieldOffsetY = numFieldOffsetY;
    }

    public void setNumFieldOffsetY_B(int numFieldOffsetY_B) {
        this.numFieldOffsetY_B = numFieldOffsetY_B;
    }

    public void setSloganTextColor(int sloganTextColor) {
        this.sloganTextColor = sloganTextColor;
    }

    public void setSloganOffsetY(int sloganOffsetY) {
        this.sloganOffsetY = sloganOffsetY;
    }

    public void setSloganOffsetY_B(int sloganOffsetY_B) {
        this.sloganOffsetY_B = sloganOffsetY_B;
    }

    public void setLogBtnText(String logBtnText) {
        this.logBtnText = logBtnText;
    }

    public void setLogBtnTextColor(int logBtnTextColor) {
        this.logBtnTextColor = logBtnTextColor;
    }

    public void setLogBtnOffsetY(int logBtnOffsetY) {
        this.logBtnOffsetY = logBtnOffsetY;
    }

    public void setLogBtnOffsetY_B(int logBtnOffsetY_B) {
        this.logBtnOffsetY_B = logBtnOffsetY_B;
    }

    public void setLogBtnPname(String logBtnPname) {
        this.logBtnPname = logBtnPname;
    }

    public void setSwitchAccTextColor(int switchAccTextColor) {
        this.switchAccTextColor = switchAccTextColor;
    }

    public void setSwitchOffsetY(int switchOffsetY) {
        this.switchOffsetY = switchOffsetY;
    }

    public void setSwitchOffsetY_B(int switchOffsetY_B) {
        this.switchOffsetY_B = switchOffsetY_B;
    }

    public void setPrivacyState(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public void setPrivacyOffsetY(int privacyOffsetY) {
        this.privacyOffsetY = privacyOffsetY;
    }

    public void setPrivacyOffsetY_B(int privacyOffsetY_B) {
        this.privacyOffsetY_B = privacyOffsetY_B;
    }

    public void setClauseColor(int clauseBaseColor, int clauseColor) {
        this.clauseBaseColor = clauseBaseColor;
        this.clauseColor = clauseColor;
    }

    public void setCbCheckPname(String cbCheckPname) {
        this.cbCheckPname = cbCheckPname;
    }

    public void setCbUnCheckPname(String cbUnCheckPname) {
        this.cbUnCheckPname = cbUnCheckPname;
    }

    public void setClauseTwoParams(String clauseTwoName, String clauseTwoUrl) {
        this.clauseTwoName = clauseTwoName;
        this.clauseTwoUrl = clauseTwoUrl;
    }
}
