/*
 * Result listener for the action that clears the blacklist state. On success it sets defaultValue
 * to "0", removes the user from the blacklist and dismisses the loading dialog; on failure it only
 * dismisses the dialog.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.friends.listener.VoidResultListener;

class UserDetailStateOffCallback implements VoidResultListener {
    final UserDetailActivity activity;

    UserDetailStateOffCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Once the activity is finishing, success changes nothing, and the loading dialog is not
        // dismissed here.
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.defaultValue = "0";
        activity.removeFromBlacklist();
        activity.dismissLoading();
    }

    @Override
    public void onFailure(String msg) {
        activity.dismissLoading();
    }
}
