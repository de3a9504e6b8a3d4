/*
 * Opens the profile editing screen from the user detail screen and passes along the activity's
 * current profile.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class UserDetailProfileClickListener implements View.OnClickListener {
    final UserDetailActivity activity;

    UserDetailProfileClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        Bundle bundle = new Bundle();
        // The profile is passed as a Serializable under TAG_USER_BEAN, the key the profile
        // activity defines.
        bundle.putSerializable(UserProfileActivity.TAG_USER_BEAN, activity.profile);
        ActivityNavigator.launchActivity(activity, UserProfileActivity.class, bundle);
        // The event is reported after navigation is requested, with id "179" and count 1.
        ViewReporter.reportSimple("179", 1);
    }
}
