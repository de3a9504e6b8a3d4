/*
 * Confirm handler of a quick-message dialog that only dismisses the dialog and leaves the activity
 * open; a null dialog is ignored.
 */
package com.pelraria.busniess.im.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class QuickMsgDismissClickListener implements CommonDialog.ConfirmListener {

    final QuickMsgActivity activity;

    QuickMsgDismissClickListener(QuickMsgActivity quickMsgActivity) {
        this.activity = quickMsgActivity;
    }

    @Override // com.pelraria.ui.dialog.CommonDialog.ConfirmListener
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
