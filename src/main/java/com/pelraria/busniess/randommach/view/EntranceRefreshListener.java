/*
 * Waits for one call outcome and then unregisters itself from LongConnection. An answered call
 * also makes the entrance view reload its video match avatar through getVideoMatchAvatar.
 */
package com.pelraria.busniess.randommach.view;

import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallStateListener;

class EntranceRefreshListener implements CallStateListener {

    final RandomChatEntranceView entranceView;

    EntranceRefreshListener(RandomChatEntranceView entranceView) {
        this.entranceView = entranceView;
    }

    @Override
    public void onAnswered() {
        // The listener is removed before the reload, so later call state changes no longer reach
        // it.
        LongConnection.getInstance().removeMessageListener(this);
        entranceView.getVideoMatchAvatar();
    }

    @Override
    public void onHangUp() {
        LongConnection.getInstance().removeMessageListener(this);
    }
}
