package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.view.guardian.GuardianInfoBean;
import com.pelraria.mine.service.callback.GuardianCallback;

/**
 * Shows the guardian summary of the profile page; an empty answer leaves the strip as it is.
 */
class GuardianInfoCallback implements GuardianCallback {
    final UserDetailActivity activity;

    GuardianInfoCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onGuardianInfo(GuardianInfoBean bean) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.bindGuardianInfo(bean);
    }
}
