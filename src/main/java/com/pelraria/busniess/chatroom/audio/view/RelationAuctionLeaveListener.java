/*
 * Cancel handler that dismisses the dialog, then requests leaving the seat held by the layout's
 * auctionSeatView, with no result callback.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;

class RelationAuctionLeaveListener implements CommonDialog.CancelListener {
    final AudioSeatsLayoutRelationAuction layout;

    RelationAuctionLeaveListener(AudioSeatsLayoutRelationAuction auction) {
        this.layout = auction;
    }

    @Override
    public void onCancel(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The seat id is read when the button is pressed, so it reflects the seat view's current
        // data.
        ChatRoomRequestApi.leaveSeat(layout.auctionSeatView.getData().getSeatId(), null);
    }
}
