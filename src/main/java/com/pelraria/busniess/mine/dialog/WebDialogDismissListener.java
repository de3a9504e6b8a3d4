/*
 * On dismiss, releases the dialog's H5 view and removes the dialog from EventDispatcher's
 * observers. This undoes the registration made in showUrl, so later events no longer reach the
 * dialog.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class WebDialogDismissListener implements DialogInterface.OnDismissListener {
    final CenterWebViewDialog dialog;

    WebDialogDismissListener(CenterWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.webView.release();
        EventDispatcher.getInstance().deleteObserver(this.dialog);
    }
}
