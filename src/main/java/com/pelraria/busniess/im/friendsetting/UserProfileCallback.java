/*
 * Ends the profile fetch started by loadAccId by hiding its loading dialog on either outcome. On
 * success the bean goes to showUserProfile, which ignores null and otherwise fills the header
 * views.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.social.api.UserProfileApi;

class UserProfileCallback implements UserProfileApi.UserProfileListener {
    final FriendSettingActivity activity;

    UserProfileCallback(FriendSettingActivity friendSettingActivity) {
        this.activity = friendSettingActivity;
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(UserProfileBean userProfileBean) {
        activity.hideLoading();
        activity.showUserProfile(userProfileBean);
    }
}
