/*
 * Cancel handler for a MiniRoomActionListener dialog that closes it without refreshing or
 * reporting.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * HostDismissDialogListener —— MiniRoomActionListener 弹框的 ConfirmListener，只关闭弹框。
 */
class HostDismissDialogListener implements CommonDialog.CancelListener {

    final MiniRoomActionListener owner;

    HostDismissDialogListener(MiniRoomActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Dialog dialog, View dismissButton) {
        // Works with a null dialog too, and then does nothing at all.
        if (dialog != null) dialog.dismiss();
    }
}
