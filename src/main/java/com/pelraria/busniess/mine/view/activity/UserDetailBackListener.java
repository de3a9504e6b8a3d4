/*
 * Records a click on the back view with the tracker, then finishes UserDetailActivity.
 */
package com.pelraria.busniess.mine.view.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class UserDetailBackListener implements View.OnClickListener {
    final UserDetailActivity activity;

    UserDetailBackListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        activity.finish();
    }
}
