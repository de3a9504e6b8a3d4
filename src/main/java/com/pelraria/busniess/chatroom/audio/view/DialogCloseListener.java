/*
 * Confirm-button listener whose only action is to dismiss the dialog it receives. The call is
 * skipped when the dialog is null.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * 对话框关闭
 */
class DialogCloseListener implements CommonDialog.ConfirmListener {

    final AudioViewContainer container;

    DialogCloseListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
