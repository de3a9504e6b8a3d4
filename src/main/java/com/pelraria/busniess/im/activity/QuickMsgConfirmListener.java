/*
 * Cancel handler of the quick-message dialog: it finishes the activity and then dismisses the
 * dialog if one is passed.
 */
package com.pelraria.busniess.im.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class QuickMsgConfirmListener implements CommonDialog.CancelListener {

    final QuickMsgActivity activity;

    QuickMsgConfirmListener(QuickMsgActivity quickMsgActivity) {
        this.activity = quickMsgActivity;
    }

    @Override // com.pelraria.ui.dialog.CommonDialog.CancelListener
    public void onCancel(Dialog dialog, View view) {
        // Finishing happens first and does not depend on the dialog, so a null dialog still closes
        // the activity.
        this.activity.finish();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
