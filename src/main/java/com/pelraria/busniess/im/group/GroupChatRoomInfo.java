/*
 * Plain holder for one group or chat room entry, with one getter and one setter per field and no
 * checks or derived values. Every field stays null, or false for the flag, until its setter is
 * called.
 */
package com.pelraria.busniess.im.group;

import java.util.List;

/**
 * A public group or chat room as an entry shows it: ids, names, head image, member count and
 * notice, and the avatars of some members.
 */
public class GroupChatRoomInfo {

    private String id;
    /**
     * id and groupId are two separate values; nothing in this class ties one to the other.
     */
    private String groupId;
    private String groupName;
    /**
     * groupName and fullGroupName are independent strings; neither is derived from the other here.
     */
    private String fullGroupName;
    private String groupHeadImg;
    /**
     * The member count is held as a String, so it must be parsed before any arithmetic.
     */
    private String memberNum;
    private String notice;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * object. The value may also be null.
     */
    private List<String> memberHeadImgs;
    /**
     * false when it was never set.
     */
    private boolean familyMember;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getFullGroupName() {
        return fullGroupName;
    }

    public void setFullGroupName(String fullGroupName) {
        this.fullGroupName = fullGroupName;
    }

    public String getGroupHeadImg() {
        return groupHeadImg;
    }

    public void setGroupHeadImg(String groupHeadImg) {
        this.groupHeadImg = groupHeadImg;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<String> getMemberHeadImgs() {
        return memberHeadImgs;
    }

    public void setMemberHeadImgs(List<String> memberHeadImgs) {
        this.memberHeadImgs = memberHeadImgs;
    }

    public boolean isFamilyMember() {
        return familyMember;
    }

    public void setFamilyMember(boolean familyMember) {
        this.familyMember = familyMember;
    }
}
