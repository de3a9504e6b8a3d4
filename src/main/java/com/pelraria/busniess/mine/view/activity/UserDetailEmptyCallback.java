package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.social.api.DashanHelper;

/**
 * The greeting from the profile page needs no answer here: its success event (42) plays the
 * animation, and a failure shows its own toast.
 */
class UserDetailEmptyCallback implements DashanHelper.ResultListener {
    final UserDetailActivity activity;

    UserDetailEmptyCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail() {
    }
}
