/*
 * When run, disposes the shared RTC engine, sends the anchor's PK invite and then sets
 * directRelay, in that order.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;

class PkStartRunnable implements Runnable {
    final AnchorLivePkView anchorView;

    PkStartRunnable(AnchorLivePkView anchor) {
        anchorView = anchor;
    }

    @Override
    public void run() {
        RtcEngineManager.getInstance().disposeEngine();
        anchorView.sendInvite();
        anchorView.directRelay = true;
    }
}
