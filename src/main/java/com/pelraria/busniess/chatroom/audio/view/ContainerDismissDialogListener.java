/*
 * Confirm handler for an AudioViewContainer dialog that just closes the dialog and starts no
 * request.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * ContainerDismissDialogListener —— AudioViewContainer 弹框的 ConfirmListener，只关闭弹框。
 */
class ContainerDismissDialogListener implements CommonDialog.ConfirmListener {

    final AudioViewContainer container;

    ContainerDismissDialogListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(Dialog dialog, View btnConfirm) {
        // A null dialog is ignored, so the handler can be invoked without one.
        if (dialog != null) dialog.dismiss();
    }
}
