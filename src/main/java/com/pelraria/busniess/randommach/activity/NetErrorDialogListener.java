/*
 * Button callback for the network error dialog that MatchResultHandler shows for an unhandled
 * status while disconnected. Confirming dismisses the dialog and finishes the match activity.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.dialog.MessageDialog;

class NetErrorDialogListener implements MessageDialog.OneButtonCallback {
    final MatchResultHandler host;
    final MessageDialog dialog;
    @Override
    public void onConfirm() {
        dialog.dismiss();
        host.activity.finish();
    }

    NetErrorDialogListener(MatchResultHandler host, MessageDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
}
