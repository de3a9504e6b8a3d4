package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.dialog.DialogFactory;

class RoomInitCancelListener implements DialogFactory.ThreeButtonCallback {

    final AudioViewContainer container;

    RoomInitCancelListener(AudioViewContainer container) {
        this.container = container;
    }

    /**
     * Only confirm acts, calling onRoomInitCancelled; cancel does nothing.
     */
    @Override
    public void onConfirm() {
        this.container.onRoomInitCancelled();

    }

    @Override
    public void onCancel() {

    }


}
