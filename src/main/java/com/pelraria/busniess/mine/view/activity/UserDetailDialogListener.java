/*
 * Answers the guardian dialog on the detail page: confirming opens the gift panel in its default
 * state, and cancelling does nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.widget.dialog.GuardianDialog;

class UserDetailDialogListener implements GuardianDialog.GuardianCallback {
    final UserDetailActivity activity;

    UserDetailDialogListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetermine() {
        activity.giftPanel.showFromDefault();
    }

    @Override
    public void onCancel() {
    }
}
