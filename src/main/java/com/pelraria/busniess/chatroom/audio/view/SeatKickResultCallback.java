package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class SeatKickResultCallback implements CompleteCallback<Boolean> {
    final LightingRoleClickListener seatLayout;

    SeatKickResultCallback(LightingRoleClickListener listener) {
        this.seatLayout = listener;
    }

    /**
     * Hides the loading that was shown before swapSeat, whatever the result, including null.
     */
    @Override
    public void onComplete(Boolean result) {
        this.seatLayout.lamp.dismissLoading();
    }

}
