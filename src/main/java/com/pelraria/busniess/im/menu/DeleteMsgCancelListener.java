/*
 * Cancel handler for the quick-message delete dialog: it only dismisses the dialog and leaves the
 * message list as it was; the fragment reference is kept but never read.
 */
package com.pelraria.busniess.im.menu;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DeleteMsgCancelListener implements CommonDialog.CancelListener {
    final QuickMsgFragment fragment;

    DeleteMsgCancelListener(QuickMsgFragment quickMsgFragment) {
        this.fragment = quickMsgFragment;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
