/*
 * Logs friendship changes from the IM SDK under the TUIKit tag, recording only how many items each
 * event carries. Nothing is forwarded to listeners or stored.
 */
package com.pelraria.busniess.im.layout.callback;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMSNSChangeInfo;
import com.tencent.imsdk.friendship.TIMFriendPendencyInfo;
import com.tencent.imsdk.friendship.TIMFriendshipListener;

import java.util.List;

final class FriendshipListener implements TIMFriendshipListener {
    @Override  // com.tencent.imsdk.friendship.TIMFriendshipListener
    public void onAddFriendReqs(List<TIMFriendPendencyInfo> reqs) {
        // Each handler reads the list size directly, so a null list from the SDK throws
        // NullPointerException here and in the three handlers below.
        ImLogger.info("TUIKit", "onAddFriendReqs: " + reqs.size());
    }

    @Override  // com.tencent.imsdk.friendship.TIMFriendshipListener
    public void onAddFriends(List<String> users) {
        ImLogger.info("TUIKit", "onAddFriends: " + users.size());
    }

    @Override  // com.tencent.imsdk.friendship.TIMFriendshipListener
    public void onDelFriends(List<String> identities) {
        ImLogger.info("TUIKit", "onDelFriends: " + identities.size());
    }

    @Override  // com.tencent.imsdk.friendship.TIMFriendshipListener
    public void onFriendProfileUpdate(List<TIMSNSChangeInfo> changeInfos) {
        ImLogger.info("TUIKit", "onFriendProfileUpdate: " + changeInfos.size());
    }
}
