package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.family.dialog.FamilyJoinDialog;

/**
 * Checks status before a join. Success opens the join dialog to collect a reason; failure shows
 * the server message.
 */
class FamilyHomePageCallback implements FamilyStatusCallback {

    final FamilyHomePageActivity activity;

    FamilyHomePageCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        // Skipped while isImmersiveEnabled() is true.
        if (activity.isImmersiveEnabled()) {
            return;
        }
        FamilyJoinDialog dialog = new FamilyJoinDialog(activity.currentActivity);
        dialog.setListener(new FamilyInviteCallback(this));
        dialog.show();
    }

    @Override
    public void onStatusFailed(String msg) {
        if (activity.isImmersiveEnabled()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
    }
}
