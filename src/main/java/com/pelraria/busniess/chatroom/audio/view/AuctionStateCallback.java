/*
 * Hides the relation-auction view's loading indicator once a state request completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

/**
 * AuctionStateCallback —— AudioSeatsLayoutRelationAuction 的 CompleteCallback<Boolean>，完成后关闭 loading。
 */
class AuctionStateCallback implements CompleteCallback<Boolean> {

    final AudioSeatsLayoutRelationAuction auction;

    AuctionStateCallback(AudioSeatsLayoutRelationAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onComplete(Boolean success) {
        // Runs for any result value, including false or null, since success is never checked.
        auction.dismissLoading();
    }
}
