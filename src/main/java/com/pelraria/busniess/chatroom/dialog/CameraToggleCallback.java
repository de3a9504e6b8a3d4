/*
 * Applies a seat video switch when the request completes, by updating the camera control in the
 * room card's mac-users view and muting or unmuting local video.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.callback.CompleteCallback;

class CameraToggleCallback implements CompleteCallback<Boolean> {
    final MacUsersActionListener owner;
    final boolean open;

    CameraToggleCallback(MacUsersActionListener owner, boolean open) {
        this.owner = owner;
        this.open = open;
    }

    @Override
    public void onComplete(Boolean result) {
        // The Boolean result is not read. Both steps follow the open flag captured when the
        // request was made, and open=true unmutes local video.
        owner.dialog.macUsersView.setCameraOpenOrCloseView(open);
        RtcEngineManager.getInstance().muteLocalVideo(!open);
    }
}
