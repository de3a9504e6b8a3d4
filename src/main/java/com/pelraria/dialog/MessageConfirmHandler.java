/*
 * Adapts MessageDialog's single button to DialogFactory.MessageDialogCallback. It dismisses the
 * dialog first, then calls onConfirm if a callback exists. The dismissal separately triggers
 * MessageDismissListener's onDismiss.
 */
package com.pelraria.dialog;

final class MessageConfirmHandler implements MessageDialog.OneButtonCallback {
    MessageConfirmHandler(MessageDialog dialog, DialogFactory.MessageDialogCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }

    final MessageDialog dialog;
    final DialogFactory.MessageDialogCallback callback;

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onConfirm();
        }

    }
}
