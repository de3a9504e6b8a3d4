/*
 * Stops the open dialog's countdown once the dialog is dismissed.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.content.DialogInterface;

class AirdropDismissListener implements DialogInterface.OnDismissListener
{
    final AirdropOpenDialog dialog;
    
    AirdropDismissListener(final AirdropOpenDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        // A null token clears every pending message and callback on this handler, not just the
        // what-0 ticks.
        this.dialog.countdownHandler.removeCallbacksAndMessages((Object)null);
    }
}
