/*
 * Confirm listener that closes the dialog it receives, skipping the call when that dialog is null.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DismissDialogCallback implements CommonDialog.ConfirmListener {

    private final AudioViewContainer container;

    DismissDialogCallback(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
