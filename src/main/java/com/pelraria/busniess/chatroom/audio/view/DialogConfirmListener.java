/*
 * Confirm-button listener that closes the given dialog, when there is one, and then asks the
 * container to refresh the room state.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * 对话框确认
 */
class DialogConfirmListener implements CommonDialog.ConfirmListener {

    final AudioViewContainer container;

    DialogConfirmListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
        // This runs even when the dialog is null, so the refresh does not depend on having a
        // dialog to close.
        container.refreshRoomState();
    }
}
