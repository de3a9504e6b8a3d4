/*
 * Handles the unblock request from setBlack. Success clears the activity's blocked flag,
 * dispatches the refresh event, redraws the switch and hides loading; failure only hides loading
 * and shows no toast.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.friends.listener.VoidResultListener;

class RemoveBlackCallback implements VoidResultListener {
    final FriendSettingActivity activity;

    RemoveBlackCallback(FriendSettingActivity friendSettingActivity) {
        this.activity = friendSettingActivity;
    }

    @Override
    public void onSuccess() {
        if (!activity.isFinishingOrDestroyed()) {
            activity.isBlack = false;
            activity.sendRefreshEvent();
            activity.updateBlackSwitch();
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideLoading();
    }
}
