/*
 * Click listener for one live navigator title. It reports the click to the tracker, then switches
 * the adapter's pager ViewPager to the index captured when the title view was built.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LiveTabItemClickListener implements View.OnClickListener {

    final MainLiveNavigatorAdapter adapter;
    final int index;

    LiveTabItemClickListener(MainLiveNavigatorAdapter adapter, int i) {
        this.adapter = adapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        adapter.pager.viewPager.setCurrentItem(index);
    }
}
