/*
 * Handles a tap on one family center tab. The click is first reported to the tracking hook, then
 * the activity's pager moves to the stored position.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyCenterTabClickListener implements View.OnClickListener {
    final FamilyCenterTabAdapter parent;
    final int position;

    FamilyCenterTabClickListener(FamilyCenterTabAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        parent.activity.viewPager.setCurrentItem(position);
    }
}
