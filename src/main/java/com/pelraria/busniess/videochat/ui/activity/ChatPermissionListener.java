/*
 * Routes the result of the chat permission request back to CommonsChatActivity. A grant starts the
 * call when the camera check passes; a denial or a failed camera check falls back to the settings
 * prompt in ensurePermissions.
 */
package com.pelraria.busniess.videochat.ui.activity;

import com.pelraria.app.permission.PermissionCallback;
import com.pelraria.videochat.call2.VideoChatUtils;

class ChatPermissionListener implements PermissionCallback {
    final CommonsChatActivity activity;

    ChatPermissionListener(CommonsChatActivity commonsChatActivity) {
        this.activity = commonsChatActivity;
    }

    @Override // com.pelraria.lib.permission.PermissionCallback
    public void onGranted() {
        // Both call activities use this listener, so the camera check runs for audio calls as
        // well.
        if (VideoChatUtils.isCameraUsable()) {
            this.activity.startCall();
        } else {
            this.activity.ensurePermissions();
        }
    }

    @Override // com.pelraria.lib.permission.PermissionCallback
    public void onDenied() {
        this.activity.ensurePermissions();
    }
}
