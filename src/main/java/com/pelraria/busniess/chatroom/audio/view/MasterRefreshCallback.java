/*
 * Closes the master-auction view's loading state when a refresh completes.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.callback.CompleteCallback;

/**
 * MasterRefreshCallback —— AudioSeatsLayoutMasterAuction 的 CompleteCallback<Boolean>，完成后关闭 loading。
 */
class MasterRefreshCallback implements CompleteCallback<Boolean> {

    final AudioSeatsLayoutMasterAuction auction;

    MasterRefreshCallback(AudioSeatsLayoutMasterAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onComplete(Boolean success) {
        // success is never read, so loading closes whatever the outcome.
        auction.dismissLoading();
    }
}
