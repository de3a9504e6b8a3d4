/*
 * Click handler for one order tab title. It records the click with TrackMethodHook, then switches
 * the activity's view pager to the tab's fixed position.
 */
package com.pelraria.busniess.mine.order.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class TabClickListener implements View.OnClickListener {
    final OrderTabAdapter parent;
    final int position;

    TabClickListener(OrderTabAdapter ota, int i) {
        parent = ota;
        position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        parent.activity.viewPager.setCurrentItem(position);
    }
}
