/*
 * Adapts an ActionSheetDialog's button presses to a DialogFactory.ActionSheetListener for
 * showActionSheetWithButtons. Either press dismisses the sheet, then forwards the stored text to
 * the listener's matching method, and nothing is forwarded when the listener is null.
 */
package com.pelraria.dialog;

final class ActionSheetStringHandler implements ActionSheetDialog.ActionSheetCallback {
    ActionSheetStringHandler(ActionSheetDialog dialog, DialogFactory.ActionSheetListener listener, String text) {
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
        // Dismissing first means the listener's code never runs while the sheet is still open.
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
