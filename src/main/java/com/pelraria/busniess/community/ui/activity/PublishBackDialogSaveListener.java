/*
 * Handles the keep choice of the exit dialog. It turns off the exit prompt, stores the current
 * text and media as the draft, then backs out and dismisses the dialog.
 */
package com.pelraria.busniess.community.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class PublishBackDialogSaveListener implements CommonDialog.ConfirmListener {
    final PublishDynamicDetailActivity activity;

    PublishBackDialogSaveListener(PublishDynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View v) {
        activity.shouldConfirmExit = false;
        activity.saveDraft();
        activity.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
