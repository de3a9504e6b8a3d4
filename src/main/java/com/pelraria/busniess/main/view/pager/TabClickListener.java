/*
 * Click listener for one main tab title. It reports the click to the tracker, then moves the
 * adapter's pager ViewPager to the index fixed at construction.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {

    final MainTabNavigatorAdapter adapter;
    final int index;

    TabClickListener(MainTabNavigatorAdapter adapter, int i) {
        this.adapter = adapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        adapter.pager.viewPager.setCurrentItem(index);
    }
}
