/*
 * Handles a tap on a head-frame tab. The click is reported to the tracking hook first, then the
 * activity's pager moves to the stored position.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyHeadFrameTabClickListener implements View.OnClickListener {
    final FamilyHeadFrameTabAdapter adapter;
    final int position;

    FamilyHeadFrameTabClickListener(FamilyHeadFrameTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
