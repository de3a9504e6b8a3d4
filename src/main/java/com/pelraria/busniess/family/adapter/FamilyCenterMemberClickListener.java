/*
 * Forwards a tap on a family-center member row to the adapter's listener as onItemClick with the
 * row position. The tap is reported to the tracker first, and it is dropped when ClickThrottle
 * refuses it.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;

class FamilyCenterMemberClickListener implements View.OnClickListener {
    final FamilyCenterMemberAdapter adapter;
    final int position;

    FamilyCenterMemberClickListener(FamilyCenterMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A refused tap returns here, before the listener can see it; the position used below is
        // the one fixed at construction.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (null != adapter.listener) {
            adapter.listener.onItemClick(position);
        }
    }
}
