package com.pelraria.busniess.chatroom.dialog;

import android.content.DialogInterface;

/**
 * The auction result card closed (by a tap or its timer): it no longer counts as showing, and its
 * pending close is dropped.
 */
class RoomCardDismissListener implements DialogInterface.OnDismissListener {
    final AuctionSuccessDialog dialog;

    RoomCardDismissListener(AuctionSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        AuctionSuccessDialog.showing = false;
        dialog.handler.removeCallbacksAndMessages(null);
    }
}
