/*
 * Turns a tap on a frame row into onItemClick on the frame adapter's listener. The tap is tracked
 * first and dropped when ClickThrottle does not allow a primary click.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;

class FamilyFrameClickListener implements View.OnClickListener {
    final FamilyFrameAdapter adapter;
    final int position;

    FamilyFrameClickListener(FamilyFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A throttled tap returns before the listener check, so the listener is not called for it.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
