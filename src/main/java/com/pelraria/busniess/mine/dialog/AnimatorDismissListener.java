/*
 * Cancels the dialog's icon animation on dismiss. The set repeats forever, so without this
 * listener it would keep running after the dialog closes.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.DialogInterface;

class AnimatorDismissListener implements DialogInterface.OnDismissListener {
    final EditGuideDialog dialog;

    AnimatorDismissListener(EditGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.animatorSet.cancel();
    }
}
