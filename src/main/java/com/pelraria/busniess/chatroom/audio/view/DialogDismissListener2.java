/*
 * Confirm listener that only closes the dialog and leaves the auction layout untouched.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DialogDismissListener2 implements CommonDialog.ConfirmListener {
    final AudioSeatsLayoutMasterAuction auction;

    DialogDismissListener2(AudioSeatsLayoutMasterAuction auction) {
        this.auction = auction;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        // A null dialog is tolerated, and then the call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
