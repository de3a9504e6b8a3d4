/*
 * Carries every field of one report between the report screens and ReportHelper. submitReport
 * sends the accused, accuser, category, content, images and type fields as a form. The static
 * openers read type plus the context ids that match it. Unset fields are null, except those with
 * initializers: they start as empty strings, and type starts as "1".
 */
package com.pelraria.busniess.friends.report.bean;

public class ReportInfo {
    private String accusedMan; //被举报人名称
    private String accusedAccid; //被举报人accid
    private String accuserMan; //举报人姓名
    private String accuserPhone; //举报人电话
    private String accuserAccid; //举报人accid
    private String reportType; //投诉类型
    private String reportChildType; //投诉子类型
    private String informContent; //举报内容
    /**
     * Starts empty so that submitReport sends an empty string, not null, when no images were
     * attached.
     */
    private String informImages = ""; //图片
    /**
     * ReportHelper compares it as a string with TextUtils.equals, so "01" matches no branch. With
     * this default, openLiveReport takes the type-1 branch and openPostReport appends no
     * postAboutId.
     */
    private String type = "1"; //举报类型
    private String channel = ""; //频道ID，type为1的时候传
    /**
     * openPostReport sends it for every type; openLiveReport sends it only for type "1".
     */
    private String accusedInviteCode = ""; //被举报人邀请码
    private String groupId = ""; //群ID，type为1的时候传
    private String liveType = ""; //type为1的时候传
    private String anchorInviteCode = ""; //type为1的时候传
    private String accusedFamilyId = ""; //type为2的时候传
    /**
     * postAboutId and postAboutIdAlt go out under the same query key, postAboutId, and type
     * decides which one is used.
     */
    private String postAboutId = ""; //type为3的时候传
    private String postAboutIdAlt = ""; //type为4的时候传

    public String getPostAboutIdAlt() {
        return postAboutIdAlt;
    }

    public void setPostAboutIdAlt(String postAboutIdAlt) {
        this.postAboutIdAlt = postAboutIdAlt;
    }

    public String getPostAboutId() {
        return postAboutId;
    }

    public void setPostAboutId(String postAboutId) {
        this.postAboutId = postAboutId;
    }

    public String getAccusedFamilyId() {
        return accusedFamilyId;
    }

    public void setAccusedFamilyId(String accusedFamilyId) {
        this.accusedFamilyId = accusedFamilyId;
    }

    public String getAccusedInviteCode() {
        return accusedInviteCode;
    }

    public void setAccusedInviteCode(String accusedInviteCode) {
        this.accusedInviteCode = accusedInviteCode;
    }

    public String getAccusedAccid() {
        return accusedAccid;
    }

    public void setAccusedAccid(String accusedAccid) {
        this.accusedAccid = accusedAccid;
    }

    public String getAccusedMan() {
        return accusedMan;
    }

    public void setAccusedMan(String accusedMan) {
        this.accusedMan = accusedMan;
    }

    public String getAccuserAccid() {
        return accuserAccid;
    }

    public void setAccuserAccid(String accuserAccid) {
        this.accuserAccid = accuserAccid;
    }

    public String getAccuserMan() {
        return accuserMan;
    }

    public void setAccuserMan(String accuserMan) {
        this.accuserMan = accuserMan;
    }

    public String getAccuserPhone() {
        return accuserPhone;
    }

    public void setAccuserPhone(String accuserPhone) {
        this.accuserPhone = accuserPhone;
    }

    public String getAnchorInviteCode() {
        return anchorInviteCode;
    }

    public void setAnchorInviteCode(String anchorInviteCode) {
        this.anchorInviteCode = anchorInviteCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getInformContent() {
        return informContent;
    }

    public void setInformContent(String informContent) {
        this.informContent = informContent;
    }

    public String getInformImages() {
        return informImages;
    }

    public void setInformImages(String informImages) {
        this.informImages = informImages;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getReportChildType() {
        return reportChildType;
    }

    public void setReportChildType(String reportChildType) {
        this.reportChildType = reportChildType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * A null type matches no branch in either opener, so only the base pairs are sent.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
