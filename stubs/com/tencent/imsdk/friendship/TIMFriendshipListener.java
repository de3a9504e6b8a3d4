package com.tencent.imsdk.friendship;

import com.tencent.imsdk.TIMSNSChangeInfo;

import java.util.List;

/** Stand-in for Tencent IM SDK (TIMFriendshipListener): friend list and profile changes. */
public interface TIMFriendshipListener {
    void onAddFriends(List<String> users);

    void onDelFriends(List<String> users);

    void onFriendProfileUpdate(List<TIMSNSChangeInfo> changes);

    void onAddFriendReqs(List<TIMFriendPendencyInfo> reqs);
}
