/*
 * Sends a tracked tap on a detail-member row to onMemberClick of the adapter's listener. It uses
 * the position given at construction and applies no throttle.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FamilyDetailMemberRemoveListener implements View.OnClickListener {
    final FamilyDetailMemberAdapter adapter;
    final int position;

    FamilyDetailMemberRemoveListener(FamilyDetailMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A null listener makes the tap a no-op apart from tracking.
        if (null != adapter.listener) {
            adapter.listener.onMemberClick(position);
        }
    }
}
