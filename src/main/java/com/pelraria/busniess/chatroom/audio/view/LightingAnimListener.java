/*
 * Animation callback that asks the burst-lamp layout to refresh its burst seats once the animation
 * finishes. The start event is ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.im.face.SeriesFaceManager;

class LightingAnimListener implements SeriesFaceManager.AnimationCallback {
    final AudioSeatsLayoutBurstLamp lamp;

    LightingAnimListener(AudioSeatsLayoutBurstLamp lamp) {
        this.lamp = lamp;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        this.lamp.refreshBurstSeats();
    }

}
