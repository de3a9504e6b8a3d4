/*
 * Completion callback for a seat click that receives the user's role and stores it on the live
 * info. An empty seat then starts the camera-permission request, whose SeatUpMicCallback carries
 * the role on. An occupied seat hands its user's accId to container.onUserClick.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.videochat.call2.VideoChatHelper;

class SeatRoleCallback implements CompleteCallback<String> {
    final AudioViewContainer.SeatClickListener listener;
    final Seat seat;

    SeatRoleCallback(AudioViewContainer.SeatClickListener clickListener, Seat item) {
        this.listener = clickListener;
        this.seat = item;
    }

    @Override
    public void onComplete(String role) {
        // The role is stored even when the activity is already gone; only the UI steps below are
        // skipped.
        if (ChatRoomState.getInstance().getLiveInfo() != null) {
            ChatRoomState.getInstance().getLiveInfo().setRole(role);
        }

        if (ActivityUtils.isActivityGone(listener.container.activity)) {
            return;
        }
        // For an empty seat, the permission is requested first.
        // SeatUpMicCallback receives the role.
        if (seat.isNoUser()) {
            PermissionManager.getInstance().requestPermission(listener.container.activity, VideoChatHelper.cameraPermissions,
                    new SeatUpMicCallback(this, role));
        } else {
            String accId = seat.getUser().getAccId();
            listener.container.onUserClick(accId);
        }

    }
}
