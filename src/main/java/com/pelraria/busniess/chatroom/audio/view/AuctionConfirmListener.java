/*
 * Handles a dialog's confirm button. It closes the dialog, shows the layout's loading indicator,
 * and asks the server to switch the auction state for the current live room.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.b.m.callbacks.ChatRoomState;

class AuctionConfirmListener implements CommonDialog.ConfirmListener {
    final AudioSeatsLayoutRelationAuction layout;

    AuctionConfirmListener(AudioSeatsLayoutRelationAuction auction) {
        this.layout = auction;
    }

    @Override
    public void onConfirm(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Loading stays visible until AuctionRefreshCallback dismisses it when the switch request
        // completes.
        layout.showLoading();
        AuctionApi.switchAuctionState(ChatRoomState.getInstance().getLiveId(), ChatRoomState.getInstance().isOnMic(), new AuctionRefreshCallback(this));
    }
}
