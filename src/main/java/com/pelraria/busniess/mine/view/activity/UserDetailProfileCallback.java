/*
 * Delivers the user profile request result to the detail page, binding the profile on success and
 * showing the server message on failure. Both paths return early once the activity is finishing or
 * destroyed.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.social.api.UserProfileApi;

class UserDetailProfileCallback implements UserProfileApi.UserProfileListener {

    final UserDetailActivity activity;

    UserDetailProfileCallback(UserDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(UserProfileBean userProfileBean) {
        if (activity.isFinishingOrDestroyed()) return;

        activity.dismissLoading();
        activity.bindProfile(userProfileBean);
    }

    @Override
    public void onFailure(String code, String message) {
        if (activity.isFinishingOrDestroyed()) return;
        // On code "-4" the page closes and the server message is shown. Other
        // failures dismiss loading and show the message.
        if (TextUtils.equals("-4", code)) {
            // finish() is called before the toast, so the message is still shown after the page
            // starts closing.
            activity.finish();
            UserErrorToaster.showErrorMessage(message);
        } else {
            activity.dismissLoading();
            UserErrorToaster.showErrorMessage(message);
        }
    }
}
