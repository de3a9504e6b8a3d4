/*
 * Registers the AutoChargeDialog with EventDispatcher once it is shown, so update receives charge
 * events only while the dialog is on screen; ChargeDialogDismissListener undoes it.
 */
package com.pelraria.charge.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ChargeDialogShowListener implements DialogInterface.OnShowListener {

    final AutoChargeDialog dialog;

    ChargeDialogShowListener(AutoChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventDispatcher.getInstance().addObserver(this.dialog);
    }
}
