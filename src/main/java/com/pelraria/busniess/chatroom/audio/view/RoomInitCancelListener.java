package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.dialog.DialogFactory;

class RoomInitCancelListener implements DialogFactory.ThreeButtonCallback {

    final AudioViewContainer container;

    RoomInitCancelListener(AudioViewContainer container) {
        this.container = container;
    }

    /**
     * Only confirm acts, leaving the own seat; cancel does nothing.
     */
    @Override
    public void onConfirm() {
        this.container.resetSeatAudio();

    }

    @Override
    public void onCancel() {

    }


}
