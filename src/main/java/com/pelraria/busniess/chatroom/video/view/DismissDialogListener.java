/*
 * Cancel handler for CommonDialog prompts: it only closes the dialog it is handed and never
 * touches the stored view.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

/**
 * 仅关闭对话框
 */
class DismissDialogListener implements CommonDialog.CancelListener {

    final BaseVideoLiveView view;

    DismissDialogListener(BaseVideoLiveView view) {
        this.view = view;
    }

    @Override
    public void onCancel(Dialog dialog, View tag) {
        // With a null dialog the call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
