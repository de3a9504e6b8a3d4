/*
 * Handles the accept tap on an InviteSeatDialog by recording the click and then requesting the
 * camera permissions through PermissionManager, with an InviteAcceptCallback for the result.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.videochat.call2.VideoChatHelper;

class AcceptInviteClickListener implements View.OnClickListener {
    final InviteSeatDialog dialog;

    AcceptInviteClickListener(InviteSeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        PermissionManager.getInstance().request(dialog.activity, VideoChatHelper.cameraPermissions, new InviteAcceptCallback(this));
        // The dialog closes right after the request is issued, without waiting for the permission
        // answer, and its dismiss also clears the pending handler tasks.
        dialog.dismiss();
    }
}
