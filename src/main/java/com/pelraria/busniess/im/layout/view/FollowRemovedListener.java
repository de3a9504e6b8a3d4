package com.pelraria.busniess.im.layout.view;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.friends.listener.StatusListener;

/** An unfollow from the card: on success the card shows the follow button again ("0"). */
class FollowRemovedListener implements StatusListener {
    final ChatRoomGiftTopUserInfoView view;
    final LiveInfo liveInfo;

    FollowRemovedListener(ChatRoomGiftTopUserInfoView view, LiveInfo liveInfo) {
        this.view = view;
        this.liveInfo = liveInfo;
    }

    @Override
    public void onResult(String userId, boolean success) {
        if (success) {
            view.setFollowState("0");
        }
    }
}
