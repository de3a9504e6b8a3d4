/*
 * Binds a loaded profile into UserProfileActivity without touching the loading view; failures are
 * ignored, so the screen keeps whatever it already shows.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.social.api.UserProfileApi;

class ProfileLoadListener implements UserProfileApi.UserProfileListener {
    final UserProfileActivity activity;

    ProfileLoadListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserProfileBean bean) {
        // Results are dropped while isFinishingOrDestroyed() is true.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.bindProfile(bean);
    }

    /**
     * Both arguments are dropped: no toast, no dismissal of loading and no finish.
     */
    @Override
    public void onFailure(String result, String errorMsg) {
    }
}
