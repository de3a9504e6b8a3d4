/*
 * Handles a tap on one tab title of FamilyInviteActivity. It reports the click to TrackMethodHook,
 * then switches the activity's viewPager to the index i fixed when the listener was made.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class InviteTabClickListener implements View.OnClickListener {
    final FamilyInviteTitleAdapter owner;
    final int i;

    InviteTabClickListener(FamilyInviteTitleAdapter owner, int i) {
        this.owner = owner;
        this.i = i;
    }

    @Override
    public void onClick(final View v) {
        TrackMethodHook.onClick(v);
        owner.activity.viewPager.setCurrentItem(i);
    }
}
