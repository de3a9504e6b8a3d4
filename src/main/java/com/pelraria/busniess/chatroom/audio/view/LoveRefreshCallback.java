/*
 * Ends the loading state that LoveConfirmListener started, once cancelFollow completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

/**
 * LoveRefreshCallback 持有 LoveConfirmListener 引用（用于访问 layout），作为 cancelFollow 的 CompleteCallback。
 */
class LoveRefreshCallback implements CompleteCallback<Boolean> {

    final LoveConfirmListener owner;

    LoveRefreshCallback(LoveConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean o) {
        // Runs whatever o holds, so loading is cleared on failure too.
        owner.layout.dismissLoading();
    }
}
