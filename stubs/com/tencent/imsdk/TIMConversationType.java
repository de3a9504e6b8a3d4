package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMConversationType): written from the app's callers; no native IM library here. */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
