package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMGroupTipsGroupInfoType): written from the app's callers; no native IM library here. */
public enum TIMGroupTipsGroupInfoType {
    ModifyName, ModifyIntroduction, ModifyNotification, ModifyFaceUrl, ModifyOwner
}
