/*
 * Handles the head-image lookup that initView starts for account users. It always stores the
 * returned URL in avatarUrl, but applies it to the form only while the current sex is "1".
 */
package com.pelraria.busniess.userdata.activity;

import android.text.TextUtils;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.userdata.callback.HeadImgCallback;

class AvatarUrlCallback implements HeadImgCallback {

    final LoginUserDataActivity activity;

    AvatarUrlCallback(LoginUserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
    }

    @Override
    public void onSuccess(String avatar, String sex) {
        activity.avatarUrl = avatar;
        // For any other sex the URL is only kept, and selectMan fills it in later if no head image
        // is set by then.
        if(TextUtils.equals(activity.userData.getSex(),"1")){
            activity.userData.setHeadImg(activity.avatarUrl);
            ImageLoader.loadFitImage(activity,activity.im_take_pic,activity.avatarUrl);
            activity.refreshNextButton();
        }
    }
}
