/*
 * Completion callback for the auction layout that discards its Boolean result, so the caller gets
 * no feedback either way.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class AuctionIgnoreCallback implements CompleteCallback<Boolean> {
    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionIgnoreCallback(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onComplete(Boolean result) {
    }
}
