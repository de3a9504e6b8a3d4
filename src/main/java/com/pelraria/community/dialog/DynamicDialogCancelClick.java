/*
 * Cancel handler for the post delete confirmation. It dismisses the confirmation dialog if one is
 * given, then the post option sheet.
 */
package com.pelraria.community.dialog;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;

class DynamicDialogCancelClick implements CommonDialog.CancelListener {
    final DynamicOptionDialog optionDialog;

    DynamicDialogCancelClick(DynamicOptionDialog optionDialog) {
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
