/*
 * Handles the cancel action of the master-auction dialog: it dismisses the dialog, lets the
 * auction layout prepare, then asks AuctionApi to switch the auction state for the current live,
 * passing RefreshAfterResultCallback for the result.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.manager.AuctionApi;

class MasterAuctionDialogCallback implements CommonDialog.CancelListener {
    final AudioSeatsLayoutMasterAuction auction;

    MasterAuctionDialogCallback(AudioSeatsLayoutMasterAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Preparation runs before the request is sent, so the layout is ready when the result
        // arrives.
        this.auction.prepareSwitchAuction();
        AuctionApi.switchAuctionState(ChatRoomState.getInstance().getLiveId(), ChatRoomState.getInstance().isOnMic(), new RefreshAfterResultCallback(this));
    }
}
