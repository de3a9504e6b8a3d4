package com.pelraria.busniess.im.layout.view;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.friends.listener.BooleanResultListener;

/** A follow from the card: on success the card shows the followed state. */
class FollowAddedListener implements BooleanResultListener {
    final ChatRoomGiftTopUserInfoView view;
    final LiveInfo liveInfo;

    FollowAddedListener(ChatRoomGiftTopUserInfoView view, LiveInfo liveInfo) {
        this.view = view;
        this.liveInfo = liveInfo;
    }

    @Override
    public void onResult2(String userId, boolean success) {
        if (success) {
            view.setFollowState("1");
        }
    }
}
