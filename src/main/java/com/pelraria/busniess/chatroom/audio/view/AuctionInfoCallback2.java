package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;

class AuctionInfoCallback2 implements CompleteCallback<AuctionInfo> {

    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionInfoCallback2(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    /**
     * Expects non-null info.
     */
    @Override
    public void onComplete(AuctionInfo info) {
        // lastTimestamp is reset and the batch number recorded before the new auction is bound.
        this.auctionLayout.lastTimestamp = 0L;
        this.auctionLayout.batchNo = info.getBatchNo();
        this.auctionLayout.updateAuction(info);
    }
}
