/*
 * Carries the full description of a family group: identity, owner, levels and experience,
 * contribution totals, join rules, chat and audio flags, badge and head-frame beans, tags and
 * crown display data. Every field has one getter and one setter that hand the value or reference
 * straight through with no checks or conversion. Most numeric-looking values are Strings, while a
 * few flags are int or boolean and default to 0 or false.
 */
package com.pelraria.busniess.family.bean;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs each non-null object field, including familyBadge,
 * familyHeadFrame and familyPersonalTitle, to be serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or renaming a field makes
 * earlier serialized copies unreadable.
 */
public class FamilyGroupInfo implements Serializable {
    /**
     * audioRoomUpMikeType, isPublicChat and isPublicAudioLive are ints, so an unset value reads as
     * 0 rather than null.
     */
    private int audioRoomUpMikeType;
    private String activityBadge;
    private HeadFrameListBean familyBadge;
    /**
     * Join rules such as joinGroupLimitType, minCharmLevel and minWelthLevel are kept as text, so
     * comparing them with a user's level needs parsing and a null check.
     */
    private String joinGroupLimitType;
    private String minCharmLevel;
    private String groupIdentify;
    private String weekContributeValue;
    /**
     * canDirectJoin and notVerify are Strings, not booleans, so callers decide which text counts
     * as yes.
     */
    private String canDirectJoin;
    private FamilyPersonalTitleBean familyPersonalTitle;
    private String familyType;
    private String notice;
    /**
     * id and groupId are separate fields, and setting one never changes the other; the listeners
     * in the adapter package read getGroupId().
     */
    private String id;
    /**
     * currentExp, totalExp, nextLevelExp and the level fields are all text, so arithmetic on them
     * needs parsing first and fails on null or non-numeric values.
     */
    private String currentExp;
    private String topNum;
    /**
     * ownerAccid and ownerInviteCode describe the owner as text; this class holds no
     * FamilyOwnerBean, which FamilyHomePageBean carries separately.
     */
    private String ownerInviteCode;
    private String totalContributeValue;
    /**
     * memberNum is a String here, as is memberNums in FamilyGroupBasicBean; the field names
     * differ, which matters when copying between the two.
     */
    private String memberNum;
    private String minWelthLevel;
    /**
     * topCrown defaults to false and is read through isTopCrown(); topCrownColor and topCrownUrl
     * are separate text fields that stay null until set.
     */
    private boolean topCrown;
    private String topCrownColor;
    private String notVerify;
    private String totalExp;
    private int isPublicChat;
    private String nextLevel;
    private String prettyAcount;
    private String groupId;
    private String groupHeadImg;
    private String groupName;
    private String currentLevel;
    private String ownerAccid;
    private String preLevel;
    private String nextLevelExp;
    /**
     * tags is null until setTags is called.
     */
    private List<String> tags;
    private String topCrownUrl;
    /**
     * familyBadge and familyHeadFrame share the HeadFrameListBean type but are independent
     * references, and either may be null.
     */
    private HeadFrameListBean familyHeadFrame;
    private int isPublicAudioLive;

    public String getActivityBadge() {
        return this.activityBadge;
    }

    public int getAudioRoomUpMikeType() {
        return this.audioRoomUpMikeType;
    }

    public String getCanDirectJoin() {
        return this.canDirectJoin;
    }

    public String getCurrentExp() {
        return this.currentExp;
    }

    public String getCurrentLevel() {
        return this.currentLevel;
    }

    public HeadFrameListBean getFamilyBadge() {
        return this.familyBadge;
    }

    public HeadFrameListBean getFamilyHeadFrame() {
        return this.familyHeadFrame;
    }

    public FamilyPersonalTitleBean getFamilyPersonalTitle() {
        return this.familyPersonalTitle;
    }

    public String getFamilyType() {
        return this.familyType;
    }

    public String getGroupHeadImg() {
        return this.groupHeadImg;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupIdentify() {
        return this.groupIdentify;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getId() {
        return this.id;
    }

    public int getIsPublicAudioLive() {
        return this.isPublicAudioLive;
    }

    /**
     * Returns the raw int, and this class gives its values no meaning.
     */
    public int getIsPublicChat() {
        return this.isPublicChat;
    }

    public String getJoinGroupLimitType() {
        return this.joinGroupLimitType;
    }

    public String getMemberNum() {
        return this.memberNum;
    }

    public String getMinCharmLevel() {
        return this.minCharmLevel;
    }

    public String getMinWelthLevel() {
        return this.minWelthLevel;
    }

    public String getNextLevel() {
        return this.nextLevel;
    }

    public String getNextLevelExp() {
        return this.nextLevelExp;
    }

    public String getNotVerify() {
        return this.notVerify;
    }

    public String getNotice() {
        return this.notice;
    }

    public String getOwnerAccid() {
        return this.ownerAccid;
    }

    public String getOwnerInviteCode() {
        return this.ownerInviteCode;
    }

    public String getPreLevel() {
        return this.preLevel;
    }

    public String getPrettyAcount() {
        return this.prettyAcount;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this bean's tags.
     */
    public List<String> getTags() {
        return this.tags;
    }

    public String getTopCrownColor() {
        return this.topCrownColor;
    }

    public String getTopCrownUrl() {
        return this.topCrownUrl;
    }

    public String getTopNum() {
        return this.topNum;
    }

    public String getTotalContributeValue() {
        return this.totalContributeValue;
    }

    public String getTotalExp() {
        return this.totalExp;
    }

    public String getWeekContributeValue() {
        return this.weekContributeValue;
    }

    public boolean isTopCrown() {
        return this.topCrown;
    }

    public void setActivityBadge(String activityBadge) {
        this.activityBadge = activityBadge;
    }

    public void setAudioRoomUpMikeType(int audioRoomUpMikeType) {
        this.audioRoomUpMikeType = audioRoomUpMikeType;
    }

    public void setCanDirectJoin(String canDirectJoin) {
        this.canDirectJoin = canDirectJoin;
    }

    public void setCurrentExp(String currentExp) {
        this.currentExp = currentExp;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setFamilyBadge(HeadFrameListBean familyBadge) {
        this.familyBadge = familyBadge;
    }

    public void setFamilyHeadFrame(HeadFrameListBean familyHeadFrame) {
        this.familyHeadFrame = familyHeadFrame;
    }

    public void setFamilyPersonalTitle(FamilyPersonalTitleBean familyPersonalTitle) {
        this.familyPersonalTitle = familyPersonalTitle;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public void setGroupHeadImg(String groupHeadImg) {
        this.groupHeadImg = groupHeadImg;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupIdentify(String groupIdentify) {
        this.groupIdentify = groupIdentify;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublicAudioLive(int isPublicAudioLive) {
        this.isPublicAudioLive = isPublicAudioLive;
    }

    public void setIsPublicChat(int isPublicChat) {
        this.isPublicChat = isPublicChat;
    }

    public void setJoinGroupLimitType(String joinGroupLimitType) {
        this.joinGroupLimitType = joinGroupLimitType;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public void setMinCharmLevel(String minCharmLevel) {
        this.minCharmLevel = minCharmLevel;
    }

    public void setMinWelthLevel(String minWelthLevel) {
        this.minWelthLevel = minWelthLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setNextLevelExp(String nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setNotVerify(String notVerify) {
        this.notVerify = notVerify;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwnerAccid(String ownerAccid) {
        this.ownerAccid = ownerAccid;
    }

    public void setOwnerInviteCode(String ownerInviteCode) {
        this.ownerInviteCode = ownerInviteCode;
    }

    public void setPreLevel(String preLevel) {
        this.preLevel = preLevel;
    }

    public void setPrettyAcount(String prettyAcount) {
        this.prettyAcount = prettyAcount;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getTags().
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTopCrown(boolean topCrown) {
        this.topCrown = topCrown;
    }

    public void setTopCrownColor(String topCrownColor) {
        this.topCrownColor = topCrownColor;
    }

    public void setTopCrownUrl(String topCrownUrl) {
        this.topCrownUrl = topCrownUrl;
    }

    public void setTopNum(String topNum) {
        this.topNum = topNum;
    }

    public void setTotalContributeValue(String totalContributeValue) {
        this.totalContributeValue = totalContributeValue;
    }

    public void setTotalExp(String totalExp) {
        this.totalExp = totalExp;
    }

    public void setWeekContributeValue(String weekContributeValue) {
        this.weekContributeValue = weekContributeValue;
    }
}
