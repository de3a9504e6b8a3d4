/*
 * Confirm-button handler for a common dialog on the publish screen that simply closes the dialog,
 * skipping the call when no dialog is passed.
 */
package com.pelraria.busniess.lovestory.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DismissDialogClickListener implements CommonDialog.ConfirmListener {

    final LoveStoryPublishActivity activity;

    DismissDialogClickListener(LoveStoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
