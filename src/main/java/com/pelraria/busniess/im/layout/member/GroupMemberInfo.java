package com.pelraria.busniess.im.layout.member;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.io.Serializable;

/**
 * A member of the open group chat, as the group tips report it.
 */
public class GroupMemberInfo implements Serializable {
    private String account;

    public GroupMemberInfo covertTIMGroupMemberInfo(TIMGroupMemberInfo info) {
        if (info != null) {
            account = info.getUser();
        }
        return this;
    }

    public String getAccount() {
        return account;
    }
}
