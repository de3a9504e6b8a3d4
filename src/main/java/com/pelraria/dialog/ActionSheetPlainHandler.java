/*
 * Adapts an ActionSheetDialog's button presses to a DialogFactory.ActionSheetListener for
 * showActionSheetNoCancel. Each press dismisses the sheet first, then hands the stored text to the
 * listener's onConfirm or onCancel when a listener exists.
 */
package com.pelraria.dialog;

final class ActionSheetPlainHandler implements ActionSheetDialog.ActionSheetCallback {
    ActionSheetPlainHandler(ActionSheetDialog dialog, DialogFactory.ActionSheetListener listener, String text) {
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
        // Dismissal comes first, so the sheet is already closing before the listener's code runs.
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
