package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMGroupTipsType): written from the app's callers; no native IM library here. */
public enum TIMGroupTipsType {
    Join, Quit, Kick, SetAdmin, CancelAdmin, ModifyGroupInfo, ModifyMemberInfo
}
