/*
 * Stops the result dialog's running animations when it is dismissed. On dismiss it cancels the
 * background animation and each of the five star AnimatorSets that BlindBoxResultDialog stored,
 * skipping any that were never started.
 */
package com.pelraria.blindbox.dialog;

import android.content.DialogInterface;

/**
 * 弹窗关闭时取消所有动画
 */
class AnimatorCancelListener implements DialogInterface.OnDismissListener {
    final BlindBoxResultDialog dialog;

    AnimatorCancelListener(BlindBoxResultDialog blindBoxResultDialog) {
        this.dialog = blindBoxResultDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // Each field stays null until showResult assigns it, and bgAnimation is set only for a
        // single-item result, so every cancel needs its null check.
        if (this.dialog.bgAnimation != null) {
            this.dialog.bgAnimation.cancel();
        }
        if (this.dialog.starAnim1 != null) {
            this.dialog.starAnim1.cancel();
        }
        if (this.dialog.starAnim2 != null) {
            this.dialog.starAnim2.cancel();
        }
        if (this.dialog.starAnim3 != null) {
            this.dialog.starAnim3.cancel();
        }
        if (this.dialog.starAnim4 != null) {
            this.dialog.starAnim4.cancel();
        }
        if (this.dialog.starAnim5 != null) {
            this.dialog.starAnim5.cancel();
        }
    }
}
