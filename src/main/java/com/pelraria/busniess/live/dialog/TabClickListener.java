/*
 * Click handler for one tab title: after the tracking hook, moves the manage dialog's pager to
 * this tab's fixed index, which then updates the indicator.
 */
package com.pelraria.busniess.live.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final int index;
    final LiveTabNavigatorAdapter owner;

    TabClickListener(LiveTabNavigatorAdapter navigatorAdapter, int i) {
        owner = navigatorAdapter;
        index = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        owner.dialog.viewPager.setCurrentItem(index);
    }
}
