/*
 * Describes a group conversation on top of the shared chat info. The constructor fixes the
 * conversation type to group, and covertTIMGroupDetailInfo copies an IM SDK group detail result
 * into the fields. Member count has two sources, a stored number and an optional member list, and
 * the list takes priority once it is set. Ownership is judged by comparing the stored owner id to
 * the SDK's current login user.
 */
package com.pelraria.busniess.im.group;

import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.member.GroupMemberInfo;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.List;

public class GroupInfo extends ChatInfo {

    private List<GroupMemberInfo> memberDetails;
    private String groupName;
    private String notice;
    private int joinType;
    private String groupType;
    private int memberCount;
    private String groupRoomId;
    private String owner;
    private boolean isVisitor;

    public GroupInfo() {
        setType(TIMConversationType.Group);
    }

    /**
     * Overwrites name, id, notice, count, type, owner and join type from the result, then returns
     * this same object so the call can be chained; the group name fills both the chat name and the
     * group name.
     */
    public GroupInfo covertTIMGroupDetailInfo(TIMGroupDetailInfoResult result) {
        setChatName(result.getGroupName());
        setGroupName(result.getGroupName());
        setId(result.getGroupId());
        setNotice(result.getGroupNotification());
        setMemberCount((int) result.getMemberNum());
        setGroupType(result.getGroupType());
        setOwner(result.getGroupOwner());

        // Stores the add option's numeric value narrowed to int, not the enum itself.
        setJoinType((int) result.getAddOption().getValue());

        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupRoomId() {
        return groupRoomId;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getJoinType() {
        return joinType;
    }

    /**
     * A set list wins even when it is empty: with memberCount 50 and an empty memberDetails list,
     * this returns 0.
     */
    public int getMemberCount() {
        if (memberDetails != null) {
            return memberDetails.size();
        }

        return memberCount;
    }

    public List<GroupMemberInfo> getMemberDetails() {
        return memberDetails;
    }

    public String getNotice() {
        return notice;
    }

    public boolean isOwner() {
        return TIMManager.getInstance().getLoginUser().equals(owner);
    }

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupRoomId(String groupRoomId) {
        this.groupRoomId = groupRoomId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberDetails(List<GroupMemberInfo> memberDetails) {
        this.memberDetails = memberDetails;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }
}
