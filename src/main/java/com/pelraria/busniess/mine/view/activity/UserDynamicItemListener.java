/*
 * Opens UserDynamicActivity for the viewed user whenever any item is tapped. The position is not
 * used, and long presses do nothing.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import com.pelraria.busniess.mine.view.activity.adpter.UserPhotoAdapter;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;

class UserDynamicItemListener implements UserPhotoAdapter.OnPhotoActionListener {
    final UserDetailActivity activity;

    UserDynamicItemListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // ClickThrottle decides whether this tap counts; a refused tap opens nothing.
        if (ClickThrottle.canClickPrimary()) {
            Bundle bundl = new Bundle();
            // The account id and user type are passed as serializable extras under
            // UserDynamicActivity's key constants.
            bundl.putSerializable(UserDynamicActivity.TAG_USER_ACC_ID, activity.accid);
            bundl.putSerializable(UserDynamicActivity.TAG_USER_TYPE, activity.userType);
            ActivityNavigator.startActivity(activity, UserDynamicActivity.class, bundl);
        }

    }

    @Override
    public void onItemLongClick(View v, int position) {
    }
}
