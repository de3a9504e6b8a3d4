/*
 * Opens SearchGroupMemberActivity from the right image button of FamilyMemberActivity's title bar,
 * passing the group id and the activity's at-family flag.
 */
package com.pelraria.busniess.family.activity;

import android.os.Bundle;

import com.pelraria.busniess.im.activity.SearchGroupMemberActivity;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;

class SearchMemberClickListener implements TitleBar.OnRightImgBtnClickListener {
    final FamilyMemberActivity activity;

    SearchMemberClickListener(final FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("im_group_id", activity.groupId);
        // enter_source is 2 in at-family mode and 1 otherwise, sent alongside the same flag as a
        // boolean.
        bundle.putInt("enter_source", activity.isAtFamily ? 2 : 1);
        bundle.putBoolean("key_is_at_family", activity.isAtFamily);
        ActivityNavigator.startActivity(activity.currentActivity, SearchGroupMemberActivity.class, bundle);
    }
}
