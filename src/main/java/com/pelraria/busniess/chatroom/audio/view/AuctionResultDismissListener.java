/*
 * Confirm handler for an auction-result dialog that only closes the dialog.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * AuctionResultDismissListener —— AuctionResultCallback 弹框的 ConfirmListener，只关闭弹框。
 */
class AuctionResultDismissListener implements CommonDialog.ConfirmListener {

    final AuctionResultCallback owner;

    AuctionResultDismissListener(AuctionResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog, View dismissButton) {
        // The null check allows a call with no dialog, and unlike the cancel handler, confirming
        // leaves the seat untouched.
        if (dialog != null) dialog.dismiss();
    }
}
