/*
 * A RequestCallback<Boolean> that ignores both success and error. The player reference it holds is
 * never used.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.RequestCallback;

class PlayerBooleanCallback implements RequestCallback<Boolean> {

    final KtvMusicPlayer player;

    PlayerBooleanCallback(KtvMusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(Boolean bool) {
    }

    @Override
    public void onError(int code, String msg) {
    }
}
