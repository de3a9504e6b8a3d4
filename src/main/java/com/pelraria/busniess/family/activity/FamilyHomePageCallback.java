/*
 * Handles the join-status check from FamilyHomePageActivity. On success it opens a
 * FamilyJoinDialog whose reason listener is a FamilyInviteCallback wrapping this object. The
 * reason the user enters then flows on to activity.applyJoin. On failure it shows the message.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;

class FamilyHomePageCallback implements FamilyStatusCallback {

    final FamilyHomePageActivity activity;

    FamilyHomePageCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        // Skipped while isFinishingOrDestroyed() is true.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // A new dialog is built on activity.currentActivity for each successful check.
        FamilyJoinDialog dialog = new FamilyJoinDialog(activity.currentActivity);
        dialog.setListener(new FamilyInviteCallback(this));
        dialog.show();
    }

    @Override
    public void onStatusFailed(String msg) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
    }
}
