/*
 * Completion hook that ignores its Boolean result and reloads the burst-lamp layout's seats every
 * time the awaited operation completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class BurstLampRefreshCallback implements CompleteCallback<Boolean> {
    final AudioSeatsLayoutBurstLamp lamp;

    BurstLampRefreshCallback(AudioSeatsLayoutBurstLamp seatsLayoutBurstLamp) {
        this.lamp = seatsLayoutBurstLamp;
    }

    @Override
    public void onComplete(Boolean data) {
        lamp.loadSeats();
    }
}
