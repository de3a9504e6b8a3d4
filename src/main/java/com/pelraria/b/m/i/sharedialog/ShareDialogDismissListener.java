/*
 * Unregisters the share dialog from EventDispatcher when it is dismissed, undoing the addObserver
 * in initPagers so later share events no longer open a confirmation.
 */
package com.pelraria.b.m.i.sharedialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final ShareAppDialog gDialog;

    ShareDialogDismissListener(ShareAppDialog dialog) {
        this.gDialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EventDispatcher.getInstance().
                deleteObserver(gDialog);
    }
}
