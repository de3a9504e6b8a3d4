package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMImageType): written from the app's callers; no native IM library here. */
public enum TIMImageType {
    Original, Thumb, Large
}
