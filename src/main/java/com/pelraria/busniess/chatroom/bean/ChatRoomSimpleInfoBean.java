/*
 * Holds a chat room summary: ids, title, cover, notice, visibility and mic states as strings, the
 * owner's profile, family group details, the manager list and fan and member counts. Values arrive
 * only through setters. Most getters return them unchanged. The exceptions are getFansNum and
 * getMemberNum, which return "0" in place of a blank value. The LIVE_* constants name string keys
 * for some room fields.
 */
package com.pelraria.busniess.chatroom.bean;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.common.drawable.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class ChatRoomSimpleInfoBean implements Serializable {

    /**
     * These are key strings, and they do not always match the field names. LIVE_IS_PUBLIC is
     * "isPublic" while the field is isPublicChat, and LIVE_TITLE is "title".
     */
    public static final String LIVE_ID = "liveId";
    public static final String LIVE_TITLE = "title";
    public static final String LIVE_COVER = "cover";
    public static final String LIVE_NOTICE = "notice";
    public static final String LIVE_IS_PUBLIC = "isPublic";
    public static final String LIVE_UP_MIKE_TYPE = "upMikeType";

    private String liveId;
    /**
     * liveIdentify is a separate string from liveId. Each has its own getter and setter, and
     * neither is derived from the other.
     */
    private String liveIdentify;

    private String notice;

    private String isPublicChat;

    private String title;

    private String cover;
    /**
     * The manager list is stored and returned by reference; null until set.
     */
    private List<FamilyMemberInfo> managerUserInfos;
    private String familyGroupId;
    private String familyGroupName;

    private String ownerInviteCode;
    private String nickName;
    private String headImg;
    /**
     * The spelling onwerAccid also appears in its getter and setter, so a rename has to change all
     * three together.
     */
    private String onwerAccid;
    private String sex;
    private int age;
    private int userLevel;
    /**
     * followFamily is an int and isMember is a boolean, so they default to 0 and false. The other
     * flags in this class, such as isPublicChat, are strings.
     */
    private int followFamily;
    private boolean isMember;
    // 是否开麦
    private String isPublicAudioLive;
    // 上麦状态
    private String upMikeType;
    /**
     * fansNum and memberNum are stored exactly as set. Only their getters replace a blank value,
     * so the field and the getter result can differ.
     */
    private String fansNum;
    private String memberNum;
    private String isPublicVideoMulty;

    public List<FamilyMemberInfo> getManagerUserInfos() {
        return managerUserInfos;
    }

    public void setManagerUserInfos(List<FamilyMemberInfo> managerUserInfos) {
        this.managerUserInfos = managerUserInfos;
    }

    public String getFamilyGroupId() {
        return familyGroupId;
    }

    public void setFamilyGroupId(String familyGroupId) {
        this.familyGroupId = familyGroupId;
    }

    public String getFamilyGroupName() {
        return familyGroupName;
    }

    public void setFamilyGroupName(String familyGroupName) {
        this.familyGroupName = familyGroupName;
    }

    public String getOwnerInviteCode() {
        return ownerInviteCode;
    }

    public void setOwnerInviteCode(String ownerInviteCode) {
        this.ownerInviteCode = ownerInviteCode;
    }

    public String getIsPublicChat() {
        return isPublicChat;
    }

    public void setIsPublicChat(String isPublicChat) {
        this.isPublicChat = isPublicChat;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveIdentify() {
        return liveIdentify;
    }

    public String getNotice() {
        return notice;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveIdentify(String liveIdentify) {
        this.liveIdentify = liveIdentify;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOnwerAccid() {
        return onwerAccid;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setOnwerAccid(String onwerAccid) {
        this.onwerAccid = onwerAccid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getFollowFamily() {
        return followFamily;
    }

    public void setFollowFamily(int followFamily) {
        this.followFamily = followFamily;
    }

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public String getUpMikeType() {
        return upMikeType;
    }

    public void setUpMikeType(String upMikeType) {
        this.upMikeType = upMikeType;
    }

    public String getFansNum() {
        // If StringUtils2.isBlank reports the stored value as blank, this returns "0". Otherwise
        // it returns the value as is, so a stored "37" comes back as "37".
        return StringUtils2.isBlank(fansNum) ? "0" : fansNum;
    }


    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getIsPublicAudioLive() {
        return isPublicAudioLive;
    }

    public void setIsPublicAudioLive(String isPublicAudioLive) {
        this.isPublicAudioLive = isPublicAudioLive;
    }

    public String getMemberNum() {
        // Uses the same rule as getFansNum. A blank memberNum reads as "0", and any other value is
        // returned unchanged.
        return StringUtils2.isBlank(memberNum) ? "0" : memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getIsPublicVideoMulty() {
        return isPublicVideoMulty;
    }

    public void setIsPublicVideoMulty(String isPublicVideoMulty) {
        this.isPublicVideoMulty = isPublicVideoMulty;
    }
}
