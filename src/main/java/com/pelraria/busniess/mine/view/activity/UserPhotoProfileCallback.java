/*
 * Passes a successfully loaded user profile to the album screen's setAlbumData; failures are
 * ignored, with no toast or retry.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.social.api.UserProfileApi;
import com.pelraria.busniess.mine.userprofile.UserProfileBean;

/**
 * 功能：相册页个人资料回调
 */
class UserPhotoProfileCallback implements UserProfileApi.UserProfileListener {

    final UserPhotoActivity activity;

    UserPhotoProfileCallback(UserPhotoActivity roof) {
        activity = roof;
    }

    @Override
    public void onSuccess(UserProfileBean profile) {
        activity.setAlbumData(profile);
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {

    }
}
