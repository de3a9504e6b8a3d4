// Part of the stand-in for the ShareInstall SDK (install invitations, one-key login; com.sh.sdk.shareinstall), which no registry serves.
package com.sh.sdk.shareinstall.autologin.bean;

/**
 * The look of the Unicom one-key login page (UnicomLoginAuthActivity): sizes in dp/sp, colours as
 * ARGB, images by resource name and type, privacy links as character ranges of the privacy text.
 */
public class UnicomAuthThemeConfigModel {

    private boolean authNavTransparent;
    private int navColor;
    private String navText;
    private int navTextColor;
    private int navTextSize;
    private String navGoBackImg;
    private String navGoBackImgType;
    private boolean logoHidden;
    private int logoWidth;
    private int logoHeight;
    private int logoOffsetY;
    private String logoImg;
    private String logoImgType;
    private int numberColor;
    private int numberSize;
    private int numFieldOffsetY;
    private int sloganTextColor;
    private int sloganTextSize;
    private int sloganOffsetY;
    private String logBtnText;
    private int logBtnTextColor;
    private int logBtnTextSize;
    private int logBtnOffsetY;
    private String logBtnPname;
    private String otherText;
    private int otherTextColor;
    private int otherTextSize;
    private int otherTextOffsetY;
    private String privacyText;
    private int privacyTextSize;
    private int privacyTextColor;
    private int privacyLinkColor;
    private int basePrivacyStart;
    private int basePrivacyEnd;
    private int customPrivacyStart;
    private int customPrivacyEnd;
    private String customPrivacyUrl;
    private boolean privacyState;
    private int privacyOffsetY_B;
    private String checkBoxPname;
    private String dialogPrivacyText;
    private int dialogPrivacyTextSize;
    private int dialogPrivacyTextColor;
    private int dialogPrivacyLinkColor;
    private int dialogBasePrivacyStart;
    private int dialogBasePrivacyEnd;
    private int dialogCustomPrivacyStart;
    private int dialogCustomPrivacyEnd;
    private String dialogCustomPrivacyUrl;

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

    public void setNavTextSize(int navTextSize) {
        this.navTextSize = navTextSize;
    }

    public void setNavGoBackImg(String navGoBackImg, String navGoBackImgType) {
        this.navGoBackImg = navGoBackImg;
        this.navGoBackImgType = navGoBackImgType;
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

    public void setLogoImg(String logoImg, String logoImgType) {
        this.logoImg = logoImg;
        this.logoImgType = logoImgType;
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

    public void setSloganTextColor(int sloganTextColor) {
        this.sloganTextColor = sloganTextColor;
    }

    public void setSloganTextSize(int sloganTextSize) {
        this.sloganTextSize = sloganTextSize;
    }

    public void setSloganOffsetY(int sloganOffsetY) {
        this.sloganOffsetY = sloganOffsetY;
    }

    public void setLogBtnText(String logBtnText) {
        this.logBtnText = logBtnText;
    }

    public void setLogBtnTextColor(int logBtnTextColor) {
        this.logBtnTextColor = logBtnTextColor;
    }

    public void setLogBtnTextSize(int logBtnTextSize) {
        this.logBtnTextSize = logBtnTextSize;
    }

    public void setLogBtnOffsetY(int logBtnOffsetY) {
        this.logBtnOffsetY = logBtnOffsetY;
    }

    public void setLogBtnPname(String logBtnPname) {
        this.logBtnPname = logBtnPname;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setOtherTextColor(int otherTextColor) {
        this.otherTextColor = otherTextColor;
    }

    public void setOtherTextSize(int otherTextSize) {
        this.otherTextSize = otherTextSize;
    }

    public void setOtherTextOffsetY(int otherTextOffsetY) {
        this.otherTextOffsetY = otherTextOffsetY;
    }

    public void setPrivacyTextView(String privacyText, int privacyTextSize, int privacyTextColor, int privacyLinkColor) {
        this.privacyText = privacyText;
        this.privacyTextSize = privacyTextSize;
        this.privacyTextColor = privacyTextColor;
        this.privacyLinkColor = privacyLinkColor;
    }

    public void setBasePrivacy(int basePrivacyStart, int basePrivacyEnd) {
        this.basePrivacyStart = basePrivacyStart;
        this.basePrivacyEnd = basePrivacyEnd;
    }

    public void setCustomPrivacy(int customPrivacyStart, int customPrivacyEnd, String customPrivacyUrl) {
        this.customPrivacyStart = customPrivacyStart;
        this.customPrivacyEnd = customPrivacyEnd;
        this.customPrivacyUrl = customPrivacyUrl;
    }

    public void setPrivacyState(boolean privacyState) {
        this.privacyState = privacyState;
    }

    public void setPrivacyOffsetY_B(int privacyOffsetY_B) {
        this.privacyOffsetY_B = privacyOffsetY_B;
    }

    public void setCheckBoxPname(String checkBoxPname) {
        this.checkBoxPname = checkBoxPname;
    }

    public void setDialogPrivacyTextView(String dialogPrivacyText, int dialogPrivacyTextSize, int dialogPrivacyTextColor, int dialogPrivacyLinkColor) {
        this.dialogPrivacyText = dialogPrivacyText;
        this.dialogPrivacyTextSize = dialogPrivacyTextSize;
        this.dialogPrivacyTextColor = dialogPrivacyTextColor;
        this.dialogPrivacyLinkColor = dialogPrivacyLinkColor;
    }

    public void setDialogBasePrivacy(int dialogBasePrivacyStart, int dialogBasePrivacyEnd) {
        this.dialogBasePrivacyStart = dialogBasePrivacyStart;
        this.dialogBasePrivacyEnd = dialogBasePrivacyEnd;
    }

    public void setDialogCustomPrivacy(int dialogCustomPrivacyStart, int dialogCustomPrivacyEnd, String dialogCustomPrivacyUrl) {
        this.dialogCustomPrivacyStart = dialogCustomPrivacyStart;
        this.dialogCustomPrivacyEnd = dialogCustomPrivacyEnd;
        this.dialogCustomPrivacyUrl = dialogCustomPrivacyUrl;
    }

    public int getNavColor() {
        return navColor;
    }

    public String getNavText() {
        return navText;
    }

    public int getNavTextColor() {
        return navTextColor;
    }

    public int getNavTextSize() {
        return navTextSize;
    }

    public String getNavGoBackImg() {
        return navGoBackImg;
    }

    public String getNavGoBackImgType() {
        return navGoBackImgType;
    }

    public boolean isLogoHidden() {
        return logoHidden;
    }

    public int getLogoWidth() {
        return logoWidth;
    }

    public int getLogoHeight() {
        return logoHeight;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getLogoImgType() {
        return logoImgType;
    }

    public int getNumberColor() {
        return numberColor;
    }

    public int getNumberSize() {
        return numberSize;
    }

    public int getSloganTextColor() {
        return sloganTextColor;
    }

    public int getSloganTextSize() {
        return sloganTextSize;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public int getLogBtnTextColor() {
        return logBtnTextColor;
    }

    public int getLogBtnTextSize() {
        return logBtnTextSize;
    }

    public String getLogBtnPname() {
        return logBtnPname;
    }

    public String getOtherText() {
        return otherText;
    }

    public int getOtherTextColor() {
        return otherTextColor;
    }

    public int getOtherTextSize() {
        return otherTextSize;
    }

    public String getPrivacyText() {
        return privacyText;
    }

    public int getPrivacyTextSize() {
        return privacyTextSize;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getPrivacyLinkColor() {
        return privacyLinkColor;
    }

    public int getBasePrivacyStart() {
        return basePrivacyStart;
    }

    public int getBasePrivacyEnd() {
        return basePrivacyEnd;
    }

    public int getCustomPrivacyStart() {
        return customPrivacyStart;
    }

    public int getCustomPrivacyEnd() {
        return customPrivacyEnd;
    }

    public String getCustomPrivacyUrl() {
        return customPrivacyUrl;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }
}
