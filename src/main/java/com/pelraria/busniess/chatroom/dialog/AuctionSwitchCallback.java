package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.callback.CompleteCallback;

/**
 * The seat's speaking was switched on the server: the card's mic icon and the local microphone
 * follow (as CameraToggleCallback does for the camera).
 */
class AuctionSwitchCallback implements CompleteCallback<Boolean> {
    final MacUsersActionListener owner;
    final boolean open;

    AuctionSwitchCallback(MacUsersActionListener owner, boolean open) {
        this.owner = owner;
        this.open = open;
    }

    @Override
    public void onComplete(Boolean result) {
        owner.dialog.macUsersView.setMacView(open ? 0 : 2);
        RtcEngineManager.getInstance().muteLocalAudio(!open);
    }
}
