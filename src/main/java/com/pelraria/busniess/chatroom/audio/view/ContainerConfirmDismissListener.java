/*
 * Cancel handler for an AudioViewContainer dialog that just closes the dialog and does nothing
 * else.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * ContainerConfirmDismissListener —— AudioViewContainer 弹框的 CancelListener，只关闭弹框。
 */
class ContainerConfirmDismissListener implements CommonDialog.CancelListener {

    final AudioViewContainer container;

    ContainerConfirmDismissListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onCancel(Dialog dialog, View cancelButton) {
        // A null dialog is ignored, so the handler can be invoked without one.
        if (dialog != null) dialog.dismiss();
    }
}
