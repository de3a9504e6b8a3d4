/*
 * Handles the result of the anchor follow request sent by requestFollow. The loading dialog is
 * dismissed before the activity check, so it closes even when the screen is gone. On success it
 * sets the live info's followed flag to "1", hides the follow row and dispatches event 155 with
 * "1", the same event the family path sends. On failure it shows a toast, and the msg argument is
 * not used.
 */
package com.pelraria.live.taskdialog;

import android.view.View;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.friends.listener.BooleanResultListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.xyz.qingtian.R;

class FollowResultListener implements BooleanResultListener {

    final RoomTaskDialog dialog;

    FollowResultListener(RoomTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult2(String msg, boolean success) {
        dialog.dismissLoading();
        if (ActivityUtils.isActivityGone(dialog.activity)) {
            return;
        }
        if (success) {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_success);
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info != null) {
                info.setFollowed("1");
            }
            dialog.followLayout.setVisibility(View.GONE);
            EventDispatcher.getInstance().sendEventWithData(155, "1");
        } else {
            UserErrorToaster.showErrorToast(R.string.live_str_follow_failure);
        }
    }
}
