/*
 * Applies a loaded user profile to the nine privacy switches of PrivacySettingActivity. A failed
 * load leaves every switch as it was, because onFailure has an empty body.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.busniess.mine.userprofile.UserProfileBean;
import com.pelraria.busniess.social.api.UserProfileApi;

class PrivacyProfileCallback implements UserProfileApi.UserProfileListener {
    final PrivacySettingActivity activity;

    PrivacyProfileCallback(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String message) {
    }

    @Override
    public void onSuccess(UserProfileBean userProfileBean) {
        // A switch is on only when its field is exactly "0"; "1", any other text or null turns it
        // off. These field names match the keys that the switch click listeners pass to
        // saveSwitch.
        this.activity.levelSwitch.setState(TextUtils.equals("0", userProfileBean.getIsWealthLevel()));
        this.activity.guardianSwitch.setState(TextUtils.equals("0", userProfileBean.getGuardSwitch()));
        this.activity.giftWallSwitch.setState(TextUtils.equals("0", userProfileBean.getGiftwallSwitch()));
        this.activity.danmakuSwitch.setState(TextUtils.equals("0", userProfileBean.getBarrageSwitch()));
        this.activity.findTaSwitch.setState(TextUtils.equals("0", userProfileBean.getFindOnoff()));
        this.activity.privateMsgSwitch.setState(TextUtils.equals("0", userProfileBean.getPrivateMsgSwitch()));
        this.activity.superRLevelSwitch.setState(TextUtils.equals("0", userProfileBean.getSuperROnoff()));
        this.activity.auctionSwitch.setState(TextUtils.equals("0", userProfileBean.getAuctionRelationship()));
        this.activity.pupilTaskSwitch.setState(TextUtils.equals("0", userProfileBean.getShowMentoring()));
    }
}
