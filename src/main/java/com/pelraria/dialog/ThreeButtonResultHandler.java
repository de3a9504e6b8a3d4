/*
 * Adapts ThreeButtonDialog presses to DialogFactory.ThreeButtonCallback. Each press dismisses the
 * dialog, drops it from DialogFactory.activeDialogs, then calls the matching callback method if
 * one was given.
 */
package com.pelraria.dialog;

final class ThreeButtonResultHandler implements ThreeButtonDialog.ThreeButtonDialogCallback {
    ThreeButtonResultHandler(ThreeButtonDialog dialog, DialogFactory.ThreeButtonCallback callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }

    final ThreeButtonDialog dialog;
    final DialogFactory.ThreeButtonCallback callback;

    @Override
    public void onConfirm() {
        this.dialog.dismiss();
        // Removing it keeps the shared list to dialogs that are still open, so the next
        // showThreeButtonDialog does not dismiss this one again.
        if (DialogFactory.activeDialogs.contains(this.dialog)) {
            DialogFactory.activeDialogs.remove(this.dialog);
        }

        if (this.callback != null) {
            this.callback.onConfirm();
        }

    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
        if (DialogFactory.activeDialogs.contains(this.dialog)) {
            DialogFactory.activeDialogs.remove(this.dialog);
        }

        if (this.callback != null) {
            this.callback.onCancel();
        }

    }
}
