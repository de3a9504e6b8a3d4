/*
 * Hides the auction layout's loading indicator once the auction state switch completes, whatever
 * the Boolean result is.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class AuctionRefreshCallback implements CompleteCallback<Boolean> {
    final AuctionConfirmListener owner;

    AuctionRefreshCallback(AuctionConfirmListener listener) {
        this.owner = listener;
    }

    @Override
    public void onComplete(Boolean data) {
        owner.layout.dismissLoading();
    }
}
