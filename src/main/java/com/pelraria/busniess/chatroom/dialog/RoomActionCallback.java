/*
 * Runs once the camera permissions requested on accept are answered. If they are granted, invite
 * type "0" calls fetchRoomGifts with an empty id and sends a view report, and any other type calls
 * closeRoom with the dialog's roomId; denial does nothing.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.text.TextUtils;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.report.sender.ViewReporter;

/**
 * 上麦邀请弹窗 - 权限回调
 */
class RoomActionCallback implements PermissionCallback {
    final InviteAcceptClickListener clickListener;
    RoomActionCallback(InviteAcceptClickListener clickListener) { this.clickListener = clickListener; }
    @Override
    public void onGranted() {
        // The dialog has already been dismissed here, but dismiss only clears its handler, so
        // inviteType and roomId are still set.
        if (TextUtils.equals(clickListener.dialog.inviteType, "0")) {
            ChatRoomRequestApi.fetchRoomGifts("", null);
            ViewReporter.reportDetailed("122", 1, "", "", null);
        } else {
            ChatRoomRequestApi.closeRoom(clickListener.dialog.roomId, (CompleteCallback) null);
        }
    }
    @Override
    public void onDenied() {}
}
