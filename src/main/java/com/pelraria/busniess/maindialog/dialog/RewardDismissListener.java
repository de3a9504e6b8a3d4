/*
 * Runs when a RewardDialog closes. It cancels the spin animation if one was started, calls the
 * finish callback if one is set, and reports event type 1 against the close view.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

import com.pelraria.report.sender.ViewReporter;

/**
 *  结束取消动画
 */
class RewardDismissListener implements DialogInterface.OnDismissListener {
    final RewardDialog owner;

    RewardDismissListener(RewardDialog rewardDialog) {
        owner = rewardDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (owner.animation != null) {
            owner.animation.cancel();
        }
        if (owner.callback != null) {
            owner.callback.onFinish();
        }
        ViewReporter.reportDetailed("13", 1,
                "1", "", owner.closeView);
    }
}
