/*
 * Closes the relation-auction view's loading state once a request completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

/**
 * AuctionRefreshCallback2 —— AudioSeatsLayoutRelationAuction 的 CompleteCallback<Boolean>，完成后关闭 loading。
 */
class AuctionRefreshCallback2 implements CompleteCallback<Boolean> {

    final AudioSeatsLayoutRelationAuction auction;

    AuctionRefreshCallback2(AudioSeatsLayoutRelationAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onComplete(Boolean success) {
        // The Boolean is never read, so loading closes on success, failure or null alike.
        auction.dismissLoading();
    }
}
