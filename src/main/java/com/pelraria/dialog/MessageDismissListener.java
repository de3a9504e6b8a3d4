/*
 * Forwards each dismissal of a MessageDialog to MessageDialogCallback.onDismiss, including the one
 * MessageConfirmHandler causes after a confirm press. A null callback is ignored.
 */
package com.pelraria.dialog;

import android.content.DialogInterface;

final class MessageDismissListener implements DialogInterface.OnDismissListener {
    MessageDismissListener(DialogFactory.MessageDialogCallback callback) {
        super();
        this.callback = callback;
    }

    final DialogFactory.MessageDialogCallback callback;

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.callback != null) {
            this.callback.onDismiss();
        }

    }
}
