/*
 * Cancel-button listener for the normal seat layout that only dismisses the dialog passed in,
 * skipping a null dialog.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * 对话框关闭
 */
class NormalDialogDismissListener implements CommonDialog.CancelListener {

    final AudioSeatsLayoutNormal normalLayout;

    NormalDialogDismissListener(AudioSeatsLayoutNormal normalLayout) {
        this.normalLayout = normalLayout;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
