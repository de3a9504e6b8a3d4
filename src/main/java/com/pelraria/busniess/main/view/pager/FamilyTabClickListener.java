/*
 * Click listener for one family navigator title. It reports the click to the tracker first, then
 * moves the adapter's pager ViewPager to the index captured at construction.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyTabClickListener implements View.OnClickListener {

    final MainFamilyNavigatorAdapter adapter;
    final int index;

    FamilyTabClickListener(MainFamilyNavigatorAdapter adapter, int i) {
        this.adapter = adapter;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        adapter.pager.viewPager.setCurrentItem(index);
    }
}
