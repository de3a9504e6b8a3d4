/*
 * Closes the detail dialog's count popup when the detail dialog is dismissed.
 */
package com.pelraria.blindbox.dialog;

import android.content.DialogInterface;

/**
 * 处理弹窗的关闭,需要将选择弹窗一块关闭
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BlindBoxDetailDialog dialog;

    DialogDismissListener(BlindBoxDetailDialog blindBoxDetailDialog) {
        this.dialog = blindBoxDetailDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // The popup exists only after the count row has been tapped once.
        if (this.dialog.numPopup != null) {
            this.dialog.numPopup.dismiss();
        }
    }
}
