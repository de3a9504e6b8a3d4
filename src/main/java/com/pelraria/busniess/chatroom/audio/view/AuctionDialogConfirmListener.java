package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

/**
 * Despite its name, this handles the cancel button: it closes the dialog, then leaves the user's
 * own seat.
 */
class AuctionDialogConfirmListener implements CommonDialog.CancelListener {
    final AudioSeatsLayoutMasterAuction auctionLayout;

    AuctionDialogConfirmListener(AudioSeatsLayoutMasterAuction auction) {
        this.auctionLayout = auction;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The leave request is sent even when the dialog is null, and it assumes auctionSeat has
        // seat data.
        ChatRoomRequestApi.leaveSeat(this.auctionLayout.auctionSeat.getData().getSeatId(), null);
    }

}
