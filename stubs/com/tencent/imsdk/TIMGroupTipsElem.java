package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Tencent IM SDK (TIMGroupTipsElem): a group event (join, quit, info change...) as an element. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final String opUser;
    private final List<TIMGroupTipsElemGroupInfo> groupInfoList;
    private final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new HashMap<>();

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, String opUser, List<TIMGroupTipsElemGroupInfo> groupInfoList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.opUser = opUser;
        this.groupInfoList = groupInfoList != null ? groupInfoList : new ArrayList<TIMGroupTipsElemGroupInfo>();
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOpUser() {
        return opUser;
    }

    public TIMUserProfile getOpUserInfo() {
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(opUser);
        return profile != null ? profile : new TIMUserProfile(opUser, "", "", 0);
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        TIMGroupMemberInfo info = TIMGroupManager.getInstance().memberOf(groupId, opUser);
        return info != null ? info : new TIMGroupMemberInfo(opUser, "");
    }

    /** The members this event is about (joined, kicked, changed), by user. */
    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    /** Mute changes; none are made here. */
    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        // In the SDK this list holds the members whose mute time the tip changed; this stub gives
        // a new empty list on every call, so adding to it changes nothing.
        return new ArrayList<>();
    }
}
