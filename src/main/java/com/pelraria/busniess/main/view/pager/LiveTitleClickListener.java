/*
 * Moves the live tab pager's view pager to the tab index fixed at construction. The pager is
 * reached through the title adapter that created this listener.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LiveTitleClickListener implements View.OnClickListener {

    final LiveTabTitleAdapter adapter;
    final int position;

    LiveTitleClickListener(LiveTabTitleAdapter liveTabTitleAdapter, int position) {
        this.adapter = liveTabTitleAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.adapter.pager.viewPager.setCurrentItem(this.position);
    }
}
