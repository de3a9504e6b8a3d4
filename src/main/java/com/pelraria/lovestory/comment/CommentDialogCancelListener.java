/*
 * Cancel handler for the delete-comment confirm dialog. It dismisses that dialog if present, then
 * the CommentOptionDialog it was opened from, so both close together.
 */
package com.pelraria.lovestory.comment;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class CommentDialogCancelListener implements CommonDialog.CancelListener {
    final CommentOptionDialog dialog;

    CommentDialogCancelListener(CommentOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(Dialog cancelDialog, View view) {
        if (cancelDialog != null) {
            cancelDialog.dismiss();
        }
        dialog.dismiss();
    }
}
