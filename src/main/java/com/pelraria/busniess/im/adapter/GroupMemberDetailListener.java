/*
 * Opens the user detail screen for a group member by putting the member's accid and a type of 0
 * into a Bundle under UserDetailActivity's keys, then starting that activity through
 * ActivityNavigator.
 */
package com.pelraria.busniess.im.adapter;

import android.os.Bundle;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.common.drawable.ActivityNavigator;

class GroupMemberDetailListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;
    final GroupMemberBean member;

    GroupMemberDetailListener(GroupMemberAdapter adapter, GroupMemberBean groupMemberBean) {
        this.adapter = adapter;
        this.member = groupMemberBean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.tagAccidKey, this.member.getAccid());
        bundle.putInt(UserDetailActivity.tagTypeKey, 0);
        // Starts from the adapter's context rather than the tapped view's, so the adapter must
        // hold a context whenever a tap can arrive.
        ActivityNavigator.startActivity(this.adapter.context, UserDetailActivity.class, bundle);
    }
}
