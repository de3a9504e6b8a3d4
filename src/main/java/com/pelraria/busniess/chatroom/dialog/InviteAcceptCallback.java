package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

/**
 * With the camera and microphone granted, the invited user takes the seat the invitation names
 * (as RoomActionCallback does for the voice room). A denial leaves it.
 */
class InviteAcceptCallback implements PermissionCallback {
    final AcceptInviteClickListener clickListener;

    InviteAcceptCallback(AcceptInviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onGranted() {
        ChatRoomRequestApi.closeRoom(clickListener.dialog.userId, null);
    }

    @Override
    public void onDenied() {
    }
}
