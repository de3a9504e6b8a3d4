/*
 * Applies the family-follow result: stores 1 or 0 on the live info when there is one, passes the
 * result to the room info listener, then refreshes the focus button.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;

class FollowFamilyCallback implements CompleteCallback<Boolean> {

    final RoomInfoDialog dialog;

    FollowFamilyCallback(RoomInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onComplete(Boolean result) {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            // The result must be non-null, because it is unboxed here.
            liveInfo.setFollowFamily(result ? 1 : 0);
        }
        if (dialog.roomInfoListener != null) {
            dialog.roomInfoListener.onFamilyStateChanged(result);
        }

        dialog.refreshFocusButton();
    }
}
