/*
 * When sound playback finishes, releases the panel's audio player, skipping the call when the
 * panel has none.
 */
package com.pelraria.busniess.gift.widget;

import com.pelraria.videochat.call2.SoundPlayer;

class GiftPanelFinishListener implements SoundPlayer.OnFinishListener {
    final GiftDisplayPanelWidget panel;

    GiftPanelFinishListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }

        @Override
        public void onFinish() {
            if (panel.audioPlayer != null) {
                panel.audioPlayer.release();
        }
    }
}
