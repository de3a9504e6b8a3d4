/*
 * Forwards a tap on a family member row to onMemberClick of the adapter's listener with the
 * constructor's position. The tap is tracked first and dropped when ClickThrottle refuses it.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;

class FamilyMemberClickListener implements View.OnClickListener {
    final FamilyMemberAdapter adapter;
    final int position;

    FamilyMemberClickListener(FamilyMemberAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The throttle check comes before the listener check, so a refused tap never reaches the
        // callback.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        if (adapter.listener != null) {
            adapter.listener.onMemberClick(position);
        }
    }
}
