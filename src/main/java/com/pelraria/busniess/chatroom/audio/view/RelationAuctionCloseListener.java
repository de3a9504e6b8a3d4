/*
 * Cancel handler for an auction-layout dialog. It only dismisses the dialog, and does nothing when
 * the dialog is null.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class RelationAuctionCloseListener implements CommonDialog.CancelListener {
    final AudioSeatsLayoutRelationAuction layout;

    RelationAuctionCloseListener(AudioSeatsLayoutRelationAuction auction) {
        this.layout = auction;
    }

    @Override
    public void onCancel(Dialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
