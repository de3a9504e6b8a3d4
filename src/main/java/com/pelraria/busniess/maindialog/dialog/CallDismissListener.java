/*
 * Clears every pending countdown message when RecommendAnchorTwoDialog is dismissed, whatever
 * closed it, so no tick keeps running for a hidden dialog.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class CallDismissListener implements DialogInterface.OnDismissListener {
    final RecommendAnchorTwoDialog dialog;

    CallDismissListener(RecommendAnchorTwoDialog recommendAnchorTwoDialog) {
        this.dialog = recommendAnchorTwoDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.countdownHandler.removeCallbacksAndMessages(null);
    }
}
