/*
 * Adapts an ActionSheetDialog's button presses to a DialogFactory.ActionSheetListener for
 * showActionSheet. Either button first dismisses the sheet, then passes the stored text to the
 * listener's matching method when a listener was given.
 */
package com.pelraria.dialog;

final class ActionSheetConfirmHandler implements ActionSheetDialog.ActionSheetCallback {
    ActionSheetConfirmHandler(ActionSheetDialog dialog, DialogFactory.ActionSheetListener listener, String text) {
        super();
        this.dialog = dialog;
        this.listener = listener;
        this.text = text;
    }

    final ActionSheetDialog dialog;
    final DialogFactory.ActionSheetListener listener;
    final String text;

    @Override
    public void onConfirm() {
        // The sheet is dismissed before the listener runs, so the listener never acts on an open
        // sheet.
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onConfirm(this.text);
        }

    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onCancel(this.text);
        }

    }
}
