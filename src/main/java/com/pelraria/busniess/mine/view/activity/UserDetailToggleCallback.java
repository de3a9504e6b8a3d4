/*
 * Passes the boolean of a toggle result to the detail activity's onFollowResponse, discarding the
 * string argument.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.friends.listener.BooleanResultListener;

class UserDetailToggleCallback implements BooleanResultListener {

    final UserDetailActivity activity;

    UserDetailToggleCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult2(String s, boolean b) {
        activity.onFollowResponse(b);
    }
}
