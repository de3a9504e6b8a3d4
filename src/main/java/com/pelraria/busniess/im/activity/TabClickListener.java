/*
 * Switches GroupMemberActivity's view pager to the tab index captured when GroupMemberTabAdapter
 * built the title, after first passing the clicked view to the click tracker.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final GroupMemberTabAdapter adapter;
    final int index;

    TabClickListener(GroupMemberTabAdapter groupMemberTabAdapter, int index) {
        this.adapter = groupMemberTabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.adapter.activity.viewPager.setCurrentItem(this.index);
    }
}
