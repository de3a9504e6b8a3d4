/*
 * Refreshes the auction view once a request completes, reaching it through the owning
 * MasterAuctionDialogCallback, whatever the Boolean result is.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

class RefreshAfterResultCallback implements CompleteCallback<Boolean>
{
    final MasterAuctionDialogCallback owner;

    RefreshAfterResultCallback(MasterAuctionDialogCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void onComplete(Boolean result)
    {
        owner.auction.refreshAuction();
    }
}
