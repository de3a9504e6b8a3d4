/*
 * Forwards a basic-info click from UserBasicInfoAdapter to the UserDetailActivity given at
 * construction, which then runs openEditProfile.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.busniess.mine.view.activity.adpter.UserBasicInfoAdapter;

class BasicInfoClickListener implements UserBasicInfoAdapter.UserBasicInfoListener {
    final UserDetailActivity activity;

    BasicInfoClickListener(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBasicInfoClick() {
        activity.openEditProfile();
    }
}
