/*
 * Switches AudioRoomListPager to the tab's page when a title is tapped, first passing the view to
 * TrackMethodHook.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class PagerTitleClickListener implements View.OnClickListener {
    final PagerTitleAdapter titleAdapter;
    final int index;

    PagerTitleClickListener(PagerTitleAdapter parent, int position) {
        this.titleAdapter = parent;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The index is fixed when getTitleView builds the tab, so it matches the page at that
        // position.
        titleAdapter.pager.viewPager.setCurrentItem(index);
    }
}
