/*
 * Confirm handler for an auction dialog that only closes the dialog it was invoked from.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class AuctionDismissListener implements CommonDialog.ConfirmListener
{
    final AudioSeatsLayoutMasterAuction auction;

    AuctionDismissListener(AudioSeatsLayoutMasterAuction auction)
    {
        this.auction = auction;
    }

    @Override
    public void onConfirm(Dialog dialog, View view)
    {
        // The dialog argument may be null, so it is checked before dismissing.
        if (dialog != null)
            dialog.dismiss();
    }
}
