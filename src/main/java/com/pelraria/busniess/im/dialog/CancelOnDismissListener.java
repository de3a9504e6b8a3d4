/*
 * Stops the host dialog's rotation animator and animator set when the dialog is dismissed,
 * skipping either one that is still null so an early dismissal does nothing.
 */
package com.pelraria.busniess.im.dialog;

import android.content.DialogInterface;

class CancelOnDismissListener implements DialogInterface.OnDismissListener {
    final FlowerInvitationDialog host;

    CancelOnDismissListener(FlowerInvitationDialog host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (host.rotateAnimator != null) {
            host.rotateAnimator.cancel();
        }
        if (host.animatorSet != null) {
            host.animatorSet.cancel();
        }
    }
}
