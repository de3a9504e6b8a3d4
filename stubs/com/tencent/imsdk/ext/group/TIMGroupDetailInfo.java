package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupAddOpt;

import java.util.Map;

/** Stand-in for Tencent IM SDK (TIMGroupDetailInfo): what this session knows of a group. */
public class TIMGroupDetailInfo {
    private final String groupId;
    private final String groupName;
    private final String groupOwner;
    private final String groupNotification;
    private final String faceUrl;
    private final long memberNum;
    private final Map<String, byte[]> custom;

    public TIMGroupDetailInfo(String groupId, String groupName, String groupOwner, String groupNotification,
                              String faceUrl, long memberNum, Map<String, byte[]> custom) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.groupNotification = groupNotification;
        this.faceUrl = faceUrl;
        this.memberNum = memberNum;
        this.custom = custom;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /** Groups here are public groups. */
    public String getGroupType() {
        // Fixed in this stub for every group, as is the add option below; the SDK reports each
        // group's own type and join option.
        return "Public";
    }

    public long getMemberNum() {
        return memberNum;
    }

    /** Anyone may join. */
    public TIMGroupAddOpt getAddOption() {
        return TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
    }

    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
