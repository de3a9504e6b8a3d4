/*
 * Ends the loading state that the burst-lamp layout showed for a seat swap, whatever the Boolean
 * result, false or null included.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class SeatKickResultCallback implements CompleteCallback<Boolean> {
    final LightingRoleClickListener listener;

    SeatKickResultCallback(LightingRoleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(Boolean result) {
        this.listener.lamp.dismissLoading();
    }

}
