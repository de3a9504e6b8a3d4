/*
 * Forwards an unfollow result from a StatusListener to the user detail activity.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.friends.listener.StatusListener;

class UserDetailSwitchListener implements StatusListener {
    final UserDetailActivity activity;

    UserDetailSwitchListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String tag, boolean success) {
        // The tag is ignored; only the success flag reaches the activity.
        activity.onUnfollowResponse(success);
    }
}
