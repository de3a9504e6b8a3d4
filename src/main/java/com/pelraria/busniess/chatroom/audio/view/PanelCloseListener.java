/*
 * Join-group dialog listener that hides the container's gift panel when the dialog reports close.
 * Sending a request has no effect here.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;

class PanelCloseListener implements JoinGroupDialog.JoinGroupListener {
    final AudioViewContainer container;

    PanelCloseListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onRequestSent() {
    }

    @Override
    public void close() {
        this.container.giftPanel.hide();
    }

}
