/*
 * Dialog callback for FamilyChatRoomCreateActivity. Confirming closes the activity, while
 * cancelling does nothing and keeps the user on the screen.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.dialog.DialogFactory;

class FinishOnDismissListener implements DialogFactory.ThreeButtonCallback {
    FinishOnDismissListener(final FamilyChatRoomCreateActivity activity) {
        this.activity = activity;
    }

    final FamilyChatRoomCreateActivity activity;

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {

    }
}
