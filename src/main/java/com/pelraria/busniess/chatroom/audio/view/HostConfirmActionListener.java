/*
 * Confirm handler for a MiniRoomActionListener dialog. It closes the dialog and then refreshes
 * owner.container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * HostConfirmActionListener —— MiniRoomActionListener 弹框的 CancelListener，dismiss + container.layout.refresh()。
 */
class HostConfirmActionListener implements CommonDialog.ConfirmListener {

    final MiniRoomActionListener owner;

    HostConfirmActionListener(MiniRoomActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm(Dialog dialog, View cancelButton) {
        if (dialog != null) dialog.dismiss();
        // The refresh runs even when the dialog is null, so owner.container must be set by the
        // time confirm is pressed.
        owner.container.onRefresh();
    }
}
