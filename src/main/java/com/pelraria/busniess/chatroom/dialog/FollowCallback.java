/*
 * Handles the follow result for RoomInfoDialog. It always ends the loading state. On success it
 * marks the live info as followed with "1", refreshes the focus button and passes true to the room
 * info listener; on failure it shows the follow-failure toast.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

class FollowCallback implements BooleanResultListener {

    final RoomInfoDialog dialog;

    FollowCallback(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult2(String accId, boolean ret) {
        dialog.dismissLoading();
        if (ret) {
            // 修改已关注状态.
            ChatRoomState.getInstance().getLiveInfo().setFollowed("1");

            dialog.refreshFocusButton();

            if (dialog.roomInfoListener != null) {
                dialog.roomInfoListener.onFamilyStateChanged(true);
            }
        } else {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
    }
}
