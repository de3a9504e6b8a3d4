/*
 * Handles the reply to a join request from FamilyHomePageActivity, and ignores it once the
 * activity is finishing or destroyed.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyCountCallback;
import com.xyz.qingtian.R;

class FamilyHomeJoinCallback implements FamilyCountCallback {


    final FamilyHomePageActivity activity;

    FamilyHomeJoinCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCount(int status) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }

        // Status 3 shows the joined toast and the admin controls. Any other status shows the
        // reason toast and the pending-review state.
        if (3 == status) {
            UserErrorToaster.showErrorToast(R.string.family_join_success);
            activity.showAdminControls();
        } else {
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
            activity.showPendingReview();
        }
    }

    @Override
    public void onCountFailed(String  s) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // A failure only shows its message and leaves the page state as it was.
        UserErrorToaster.showErrorMessage(s);
    }
}
