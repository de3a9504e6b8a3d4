/*
 * Defers a cross-channel media relay. The configuration is captured at construction, and when run
 * it is passed to the shared RtcEngineManager's startChannelRelay.
 */
package com.pelraria.busniess.live.pk.view;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;

import io.agora.rtc.video.ChannelMediaRelayConfiguration;

class RelayConfigRunnable implements Runnable {
    final AnchorLivePkView pkView;
    final ChannelMediaRelayConfiguration relayConfig;

    RelayConfigRunnable(AnchorLivePkView pk, ChannelMediaRelayConfiguration configuration) {
        pkView = pk;
        relayConfig = configuration;
    }

    @Override
    public void run() {
        RtcEngineManager.getInstance().startChannelRelay(relayConfig);
    }
}
