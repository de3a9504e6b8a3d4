/*
 * Applies fetched auction info to the layout. It resets lastTimestamp, stores the batch number,
 * redraws the auction, and applies the temporary-leave flag when extra user-leave data is present.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;

class AuctionInfoCallback implements CompleteCallback<AuctionInfo> {
    final AudioSeatsLayoutRelationAuction layout;

    AuctionInfoCallback(AudioSeatsLayoutRelationAuction audioAuction) {
        this.layout = audioAuction;
    }

    @Override
    public void onComplete(AuctionInfo auctionInfo) {
        layout.lastTimestamp = 0L;
        // batchNo is stored before updateAuction runs, so that call sees the new batch.
        layout.batchNo = auctionInfo.getBatchNo();
        layout.updateAuction(auctionInfo);
        // Without extra leave data, setTempLeave is skipped and the current leave state stays as
        // it is.
        if (auctionInfo.getExtraUserLeave() != null) {
            layout.setTempLeave(auctionInfo.getExtraUserLeave(), auctionInfo.getExtraUserLeave().optBoolean("tempLeave"));
        }
    }
}
