/*
 * Opens SearchGroupMemberActivity from the member screen's right title button, carrying the group
 * id and the enter source along in a bundle.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;

class GroupMemberSearchListener implements TitleBar.OnRightBtnClickListener {
    final GroupMemberActivity it;

    GroupMemberSearchListener(GroupMemberActivity groupMemberActivity) {
        this.it = groupMemberActivity;
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("im_group_id", this.it.groupId);
        bundle.putInt("enter_source", this.it.enterSource);
        // The new screen is started from the member activity's currentActivity.
        ActivityNavigator.start(this.it.currentActivity, SearchGroupMemberActivity.class, bundle);
    }
}
