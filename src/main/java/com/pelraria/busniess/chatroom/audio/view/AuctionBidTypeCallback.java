/*
 * Stores the fetched bid type on the auction layout and uses it to pick the start icon. A type of
 * "1" selects icon state "1". Any other value, null included, selects state "2".
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;

class AuctionBidTypeCallback implements RequestCallback<String> {
    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionBidTypeCallback(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onSuccess(String bidType) {
        // taskStatus keeps the raw value, even when it is neither "1" nor "2".
        this.auctionLayout.taskStatus = bidType;
        if (TextUtils.equals(String.valueOf(1), this.auctionLayout.taskStatus)) {
            this.auctionLayout.updateStartIcon(String.valueOf(1));
        } else {
            this.auctionLayout.updateStartIcon(String.valueOf(2));
        }

    }

    @Override
    public void onError(int code, String message) {
    }

}
