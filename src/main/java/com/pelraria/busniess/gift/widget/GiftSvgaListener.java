/*
 * Reacts only to playback start, clearing the panel's luckAnimationPlayed flag and resetting
 * svgGoldAnim; the pause, finish and per-frame callbacks do nothing.
 */
package com.pelraria.busniess.gift.widget;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

class GiftSvgaListener implements PlaybackListener {
    final GiftDisplayPanelWidget panel;

    GiftSvgaListener(GiftDisplayPanelWidget panel) {
        this.panel = panel;
    }

        @Override
        public void onStart() {
            panel.luckAnimationPlayed = false;
            panel.svgGoldAnim.reset();
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onFrame(int frame, double percentage) {
    }
}
