package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMGroupSystemElemType): written from the app's callers; no native IM library here. */
public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
