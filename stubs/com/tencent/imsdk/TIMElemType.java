package com.tencent.imsdk;

/* Stand-in for Tencent IM SDK (TIMElemType): written from the app's callers; no native IM library here. */
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
