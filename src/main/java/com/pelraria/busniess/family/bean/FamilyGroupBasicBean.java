/*
 * Holds a group's id, name, head image, member count and status, all as Strings, with plain
 * getters and setters.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

/**
 * Java serialization writes these fields by name, so renaming one breaks reading data that was
 * serialized earlier.
 */
public class FamilyGroupBasicBean implements Serializable {
    private String groupHeadImg;
    private String groupId;
    private String groupName;
    /**
     * memberNums and status are text, so any numeric use must parse them and handle null, which
     * each holds until set.
     */
    private String memberNums;
    private String status;

    public String getGroupHeadImg() {
        return this.groupHeadImg;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getMemberNums() {
        return this.memberNums;
    }

    public String getStatus() {
        return this.status;
    }

    public void setGroupHeadImg(String groupHeadImg) {
        this.groupHeadImg = groupHeadImg;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMemberNums(String memberNums) {
        this.memberNums = memberNums;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
