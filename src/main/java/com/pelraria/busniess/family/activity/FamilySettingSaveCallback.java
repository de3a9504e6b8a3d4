/*
 * Completes a settings save: success hides loading and closes the screen, while failure hides
 * loading and shows the message, keeping the screen open.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.family.callback.FamilyVoidCallback;
import com.pelraria.toast.UserErrorToaster;

class FamilySettingSaveCallback implements FamilyVoidCallback {

    final FamilySettingActivity activity;

    FamilySettingSaveCallback(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Both results are ignored once the screen is finishing or destroyed.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.dismissLoading();
        activity.finish();
    }

    @Override
    public void onDoneFailed(String msg) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.dismissLoading();
        UserErrorToaster.showErrorMessage(msg);
    }
}
