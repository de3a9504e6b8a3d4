package com.pelraria.busniess.chatroom.dialog.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.friends.listener.StatusListener;

class UnfollowSuccessCallback implements StatusListener {

    final RoomCardUnMacUsersView view;
    final LiveInfo info;

    UnfollowSuccessCallback(RoomCardUnMacUsersView view, LiveInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onResult(String userId, boolean result) {
        // The loading dialog is closed whatever the result; the state returns to "0" only on
        // success.
        view.dismissLoading();
        if (result) {
            view.setFollowState("0");
            // The event is sent only when the unfollowed user is the room's anchor.
            if (TextUtils.equals(info.getAccId(), userId)) {
                EventDispatcher.getInstance().sendEventWithData(155,
                        "0");
            }
        }
    }
}
