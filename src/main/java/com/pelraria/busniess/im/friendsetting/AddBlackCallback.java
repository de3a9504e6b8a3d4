/*
 * Handles the result of the request that setBlack makes when adding a block. Success marks the
 * activity blocked, dispatches the refresh event, redraws the switch and hides the loading;
 * failure hides the loading and toasts the server message.
 */
package com.pelraria.busniess.im.friendsetting;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.friends.listener.ActionListener;

class AddBlackCallback implements ActionListener {
    final FriendSettingActivity activity;

    AddBlackCallback(FriendSettingActivity friendSettingActivity) {
        this.activity = friendSettingActivity;
    }

    @Override
    public void onSuccess() {
        // Results can arrive after the screen has closed, and then nothing is touched.
        if (!activity.isFinishingOrDestroyed()) {
            activity.isBlack = true;
            activity.sendRefreshEvent();
            activity.updateBlackSwitch();
            activity.hideLoading();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (!activity.isFinishingOrDestroyed()) {
            activity.hideLoading();
            UserErrorToaster.showErrorMessage(errorMsg);
        }
    }
}
