package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;

/**
 * The join-family guide shown when leaving a voice room: closing it leaves the room, as the
 * family video room's guide does. A sent join request keeps the room open.
 */
class FamilyJoinCallback implements JoinGroupDialog.JoinGroupListener {
    final AudioViewContainer container;

    FamilyJoinCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onRequestSent() {
    }

    @Override
    public void close() {
        container.activity.finish();
    }
}
