/*
 * Click handler for one community tab title: reports the click to the tracker, then switches the
 * activity's view pager to the stored tab position.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final CommunityTabAdapter tabAdapter;
    final int position;

    TabClickListener(CommunityTabAdapter tabAdapter, int position) {
        this.tabAdapter = tabAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        tabAdapter.activity.viewPager.setCurrentItem(position);
    }
}
