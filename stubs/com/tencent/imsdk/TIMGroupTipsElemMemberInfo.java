package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMGroupTipsElemMemberInfo): a member's mute change in a group tip. */
public class TIMGroupTipsElemMemberInfo {
    private final long shutupTime;

    public TIMGroupTipsElemMemberInfo(long shutupTime) {
        this.shutupTime = shutupTime;
    }

    public long getShutupTime() {
        return shutupTime;
    }
}
