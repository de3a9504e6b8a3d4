/*
 * Result listener for the action that sets the blacklist state. On success it records "1" in
 * defaultValue and calls onBlacklistAdded; on failure it shows the server message. Both paths do
 * nothing once the activity is finishing.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.friends.listener.ActionListener;
import com.pelraria.toast.UserErrorToaster;

class UserDetailStateOnCallback implements ActionListener {
    final UserDetailActivity activity;

    UserDetailStateOnCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // "1" is the value UserOperatorActionListener.onPullBlack reads to choose
        // toggleFollow(false).
        activity.defaultValue = "1";
        activity.onBlacklistAdded();
    }

    @Override
    public void onFailure(String msg) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
    }
}
