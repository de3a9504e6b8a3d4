/*
 * Button callback for the restriction dialog built by MatchResultHandler. Confirming dismisses
 * that dialog and finishes the match activity.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.dialog.MessageDialog;

class BanDialogListener implements MessageDialog.OneButtonCallback {
    final MatchResultHandler host;
    final MessageDialog dialog;
    @Override
    public void onConfirm() {
        dialog.dismiss();
        host.activity.finish();
    }

    BanDialogListener(MatchResultHandler host, MessageDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
