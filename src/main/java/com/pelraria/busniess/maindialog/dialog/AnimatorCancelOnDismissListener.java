/*
 * Cancels the owning TaskRewardDialog's animation when that dialog is dismissed, so it stops once
 * the dialog is gone. A null animation is skipped.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

/**
 *  结束取消动画
 */
class AnimatorCancelOnDismissListener implements DialogInterface.OnDismissListener {
    final TaskRewardDialog owner;

    AnimatorCancelOnDismissListener(TaskRewardDialog taskRewardDialog) {
        owner = taskRewardDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.animation != null) {
            owner.animation.cancel();
        }
    }
}
