/*
 * Forwards the dismissal of RecommendDialog to its finishListener when one is set; when
 * finishListener is null, dismissal has no further effect here.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    final RecommendDialog dialog;

    DismissFinishListener(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.finishListener != null) {
            this.dialog.finishListener.onFinish();
        }
    }
}
