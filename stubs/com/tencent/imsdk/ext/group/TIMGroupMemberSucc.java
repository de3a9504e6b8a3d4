package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.List;

/** Stand-in for Tencent IM SDK (TIMGroupMemberSucc): a page of group members. */
public class TIMGroupMemberSucc {
    private final List<TIMGroupMemberInfo> memberInfoList;

    public TIMGroupMemberSucc(List<TIMGroupMemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public List<TIMGroupMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
