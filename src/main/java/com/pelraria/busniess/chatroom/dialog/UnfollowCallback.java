/*
 * Handles the unfollow result. It always ends the loading state. On success it marks the live info
 * as unfollowed with "0", refreshes the focus button and passes false to the room info listener; a
 * failure shows nothing.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.friends.listener.StatusListener;
import com.pelraria.b.m.callbacks.ChatRoomState;

class UnfollowCallback implements StatusListener {

    final RoomInfoDialog dialog;

    UnfollowCallback(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String accId, boolean ret) {
        dialog.dismissLoading();
        if (ret) {
            // 修改已关注状态.
            ChatRoomState.getInstance().getLiveInfo().setFollowed("0");

            dialog.refreshFocusButton();

            if (dialog.roomInfoListener != null) {
                dialog.roomInfoListener.onFamilyStateChanged(false);
            }
        }
    }
}
