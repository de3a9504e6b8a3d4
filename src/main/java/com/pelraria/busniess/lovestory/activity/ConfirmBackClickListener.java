/*
 * Handles the cancel button of the leave-confirmation dialog on the publish screen by going back
 * without asking again, then closing the dialog.
 */
package com.pelraria.busniess.lovestory.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class ConfirmBackClickListener implements CommonDialog.CancelListener {

    final LoveStoryPublishActivity activity;

    ConfirmBackClickListener(LoveStoryPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        // Cleared before onBackPressed so that call already sees the confirmation flag turned off.
        activity.confirmOnExit = false;
        activity.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
