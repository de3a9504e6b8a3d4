/*
 * Runnable that hides the auction layout's tipsView by setting it to GONE, which also frees the
 * space it took in the layout.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

class AuctionHideTask implements Runnable {

    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionHideTask(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void run() {
        this.auctionLayout.tipsView.setVisibility(View.GONE);
    }

}
