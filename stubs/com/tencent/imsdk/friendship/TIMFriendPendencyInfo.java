package com.tencent.imsdk.friendship;

/** Stand-in for Tencent IM SDK (TIMFriendPendencyInfo): a friend request. */
public class TIMFriendPendencyInfo {
}
