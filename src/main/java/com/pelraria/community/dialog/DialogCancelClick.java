/*
 * Cancel handler for the comment delete confirmation. It closes the confirmation dialog when one
 * is passed, then the comment option sheet behind it.
 */
package com.pelraria.community.dialog;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DialogCancelClick implements CommonDialog.CancelListener {
    final CommentOptionDialog optionDialog;

    DialogCancelClick(CommentOptionDialog optionDialog) {
        this.optionDialog = optionDialog;
    }

    @Override
    public void onCancel(Dialog dialog, View view) {
        if (dialog != null){
            dialog.dismiss();
        }
        optionDialog.dismiss();
    }
}
