/*
 * Handles a profile load for UserProfileActivity where failure ends the screen. On success it
 * hides the loading view and binds the bean, unless the activity is already finishing or
 * destroyed. On failure it hides the loading view, shows the server message and finishes the
 * activity, with no finishing check.
 */
package com.pelraria.busniess.mine.userprofile;

import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.toast.UserErrorToaster;

class ProfileLoadErrorListener implements UserProfileApi.UserProfileListener {
    final UserProfileActivity activity;

    ProfileLoadErrorListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserProfileBean bean) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.dismissLoading();
        activity.bindProfile(bean);
    }

    @Override
    public void onFailure(String result, String msg) {
        activity.dismissLoading();
        UserErrorToaster.showErrorMessage(msg);
        activity.finish();
    }
}
