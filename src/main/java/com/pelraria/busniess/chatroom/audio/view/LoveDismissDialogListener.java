/*
 * Cancel handler for an AudioSeatsLayoutLove dialog that only closes it, so cancelFollow is not
 * called.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * LoveDismissDialogListener —— AudioSeatsLayoutLove 弹框的 ConfirmListener，只关闭弹框。
 */
class LoveDismissDialogListener implements CommonDialog.CancelListener {

    final AudioSeatsLayoutLove layout;

    LoveDismissDialogListener(AudioSeatsLayoutLove layout) {
        this.layout = layout;
    }

    @Override
    public void onCancel(Dialog dialog, View dismissButton) {
        // A null dialog is tolerated, and then nothing happens.
        if (dialog != null) dialog.dismiss();
    }
}
