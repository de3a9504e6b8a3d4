/*
 * Reloads the burst lamp seats whenever onComplete is called, ignoring the Boolean result, which
 * may even be null.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

// 爆灯座位布局的完成回调
class BurstLampCallback implements CompleteCallback<Boolean> {

    private final AudioSeatsLayoutBurstLamp lamp;

    BurstLampCallback(AudioSeatsLayoutBurstLamp lamp) {
        this.lamp = lamp;
    }

    @Override
    public void onComplete(Boolean result) {
        lamp.loadSeats();
    }
}
