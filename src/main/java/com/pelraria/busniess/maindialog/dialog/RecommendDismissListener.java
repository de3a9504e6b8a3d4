/*
 * Dismiss hook for RecommendAnchorAgainDialog that removes every pending countdown message, so no
 * tick runs after the dialog closes by button or by countdown end.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class RecommendDismissListener implements DialogInterface.OnDismissListener {
    final RecommendAnchorAgainDialog dialog;

    RecommendDismissListener(RecommendAnchorAgainDialog recommendAnchorAgainDialog) {
        this.dialog = recommendAnchorAgainDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.countdownHandler.removeCallbacksAndMessages(null);
    }
}
