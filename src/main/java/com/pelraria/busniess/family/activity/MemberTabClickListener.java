/*
 * Handles a tap on one tab title of FamilyMemberActivity. It reports the click to TrackMethodHook,
 * then moves the activity's viewPager to the index i captured at construction.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class MemberTabClickListener implements View.OnClickListener {
    final FamilyMemberTitleAdapter owner;
    final int i;

    MemberTabClickListener(FamilyMemberTitleAdapter owner, int i) {
        this.owner = owner;
        this.i = i;
    }

    @Override
    public void onClick(final View v) {
        TrackMethodHook.onClick(v);
        owner.activity.viewPager.setCurrentItem(i);
    }
}
