/*
 * Switches the main love story ViewPager to the tab at the stored position when its title is
 * tapped, after reporting the click to the tracker hook.
 */
package com.pelraria.busniess.lovestory.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {

    final TabNavigatorAdapter navigator;

    final int position;

    TabClickListener(TabNavigatorAdapter navigator, int position) {
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        navigator.mainPager.viewPager.setCurrentItem(position);
    }
}
