/*
 * Registers the FirstChargePayDialog with EventDispatcher when it is shown, so its update starts
 * receiving charge events; PayDialogDismissListener removes it again.
 */
package com.pelraria.charge.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class PayDialogShowListener implements DialogInterface.OnShowListener {

    final FirstChargePayDialog dialog;

    PayDialogShowListener(FirstChargePayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventDispatcher.getInstance().addObserver(this.dialog);
    }
}
