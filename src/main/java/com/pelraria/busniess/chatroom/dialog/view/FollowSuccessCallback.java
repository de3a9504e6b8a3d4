/*
 * Handles the result of a follow request from RoomCardUnMacUsersView. It closes the loading dialog
 * and, on success, marks the card as followed with status "1".
 */
package com.pelraria.busniess.chatroom.dialog.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.friends.listener.BooleanResultListener;

class FollowSuccessCallback implements BooleanResultListener {

    final RoomCardUnMacUsersView view;
    final LiveInfo info;

    FollowSuccessCallback(RoomCardUnMacUsersView view, LiveInfo info) {
        this.view = view;
        this.info = info;
    }

    @Override
    public void onResult2(final String userId, boolean result) {
        view.dismissLoading();
        if (result) {
            view.setFollowState("1");
            // Event 155 with "1" is sent only when the followed user is the anchor in the LiveInfo
            // captured when the request was made.
            if (TextUtils.equals(info.getAccId(), userId)) {
                EventDispatcher.getInstance().sendEventWithData(155,
                        "1");
            }
        }
    }
}
