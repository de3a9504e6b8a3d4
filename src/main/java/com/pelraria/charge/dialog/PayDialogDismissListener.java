/*
 * On dismissal, removes the FirstChargePayDialog from EventDispatcher and, if a callback was
 * given, reports onCancel; this runs after a successful charge too, following onConfirm.
 */
package com.pelraria.charge.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class PayDialogDismissListener implements DialogInterface.OnDismissListener {

    final FirstChargePayDialog dialog;

    PayDialogDismissListener(FirstChargePayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().deleteObserver(this.dialog);
        if (this.dialog.callback != null) {
            this.dialog.callback.onCancel();
        }
    }
}
