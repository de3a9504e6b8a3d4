/*
 * Releases the send dialog's h5View once that dialog is dismissed, skipping the call when h5View
 * is null, so dismiss works either way.
 */
package com.pelraria.busniess.airdrops.dialog;

import android.content.DialogInterface;

class PanelDismissListener implements DialogInterface.OnDismissListener
{
    final SendAirdropsDialog panel;
    
    PanelDismissListener(final SendAirdropsDialog panel) {
        this.panel = panel;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        if (this.panel.h5View != null) {
            this.panel.h5View.release();
        }
    }
}
