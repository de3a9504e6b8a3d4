/*
 * Three-button dialog callback bound to the container. Its only work is delegating to
 * onRoomRefresh, and it keeps no state of its own.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.dialog.DialogFactory;

class RoomCancelListener implements DialogFactory.ThreeButtonCallback {
    final AudioViewContainer container;

    RoomCancelListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Only cancel acts, ending the PK; confirm does nothing.
     */
    @Override
    public void onCancel() {
        this.container.onRoomRefresh();
    }

}
