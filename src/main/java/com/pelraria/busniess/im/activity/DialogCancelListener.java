/*
 * Cancel handler for the permanent-mute confirmation dialog that OperatorDialogListener builds; it
 * only closes the dialog, so cancelling sends no mute request.
 */
package com.pelraria.busniess.im.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * 确认禁言的取消监听器。
 */
class DialogCancelListener implements CommonDialog.CancelListener {
    final OperatorDialogListener holder;

    DialogCancelListener(OperatorDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
