/*
 * PK match dialog callback that cancels either the pending match or the given invite through
 * PkManager, then refreshes the container's room state.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkMatchDialog;

class GiftPanelCallback implements PkMatchDialog.PkMatchCallback {
    final AudioViewContainer container;

    GiftPanelCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm() {
        PkManager.getInstance().cancelMatch();
        // Both paths refresh only after PkManager has been told to cancel, so the redraw follows
        // the cancel request.
        this.container.refreshRoomState();

    }

    @Override
    public void onSelect(String inviteId) {
        PkManager.getInstance().cancelPkInvite(inviteId);
        this.container.refreshRoomState();
    }

}
