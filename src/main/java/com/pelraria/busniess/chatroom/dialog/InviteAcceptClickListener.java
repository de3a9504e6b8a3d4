/*
 * Handles accept on the seat invite. It records the click, asks for the camera permissions through
 * the dialog's activity with a RoomActionCallback, and closes the dialog at once without waiting
 * for the permission result.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.videochat.call2.VideoChatHelper;

/**
 * 上麦邀请弹窗 - 接受上麦点击处理器
 */
class InviteAcceptClickListener implements View.OnClickListener {
    final AuctionInviteDialog dialog;
    InviteAcceptClickListener(AuctionInviteDialog dialog) { this.dialog = dialog; }
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        PermissionManager.getInstance().requestPermission(dialog.activity, VideoChatHelper.cameraPermissions, new RoomActionCallback(this));
        dialog.dismiss();
    }
}
