/*
 * Reports a tap to the tracker, then calls onInviteClick on the detail-member adapter's listener
 * with the position fixed at construction.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyDetailMemberClickListener implements View.OnClickListener {
    final FamilyDetailMemberAdapter adapter;
    final int position;

    FamilyDetailMemberClickListener(FamilyDetailMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // When the adapter has no listener, nothing beyond tracking happens.
        if (null != adapter.listener) {
            adapter.listener.onInviteClick(position);
        }
    }
}
