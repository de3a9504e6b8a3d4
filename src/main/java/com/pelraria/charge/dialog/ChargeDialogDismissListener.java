/*
 * On dismissal, removes the AutoChargeDialog from EventDispatcher, cancels its rotation and pulse
 * animators if set, and reports onCancel to its listener if one was given.
 */
package com.pelraria.charge.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ChargeDialogDismissListener implements DialogInterface.OnDismissListener {

    final AutoChargeDialog dialog;

    ChargeDialogDismissListener(AutoChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Deregistering first stops further charge events from reaching a dialog that is closing.
        EventDispatcher.getInstance().deleteObserver(this.dialog);
        if (this.dialog.rotateAnimator != null) {
            this.dialog.rotateAnimator.cancel();
        }
        if (this.dialog.pulseAnimatorSet != null) {
            this.dialog.pulseAnimatorSet.cancel();
        }
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }

    }
}
