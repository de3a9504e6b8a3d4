/*
 * Cancel handler for a MiniRoomActionListener dialog that only closes it, with no refresh and no
 * report.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * HostDialogDismissListener —— MiniRoomActionListener 弹框的 ConfirmListener，只关闭弹框。
 */
class HostDialogDismissListener implements CommonDialog.CancelListener {

    final MiniRoomActionListener owner;

    HostDialogDismissListener(MiniRoomActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(Dialog dialog, View dismissButton) {
        // A null dialog is tolerated, and nothing else happens.
        if (dialog != null) dialog.dismiss();
    }
}
