/*
 * Releases the PayWebviewDialog's embedded H5 view whenever that dialog is dismissed, through the
 * dialog's package-private h5View field.
 */
package com.pelraria.busniess.im.dialog;

import android.content.DialogInterface;

class H5DismissListener implements DialogInterface.OnDismissListener {

    final PayWebviewDialog dialog;

    H5DismissListener(PayWebviewDialog the) {
        dialog = the;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.h5View.release();
    }
}
