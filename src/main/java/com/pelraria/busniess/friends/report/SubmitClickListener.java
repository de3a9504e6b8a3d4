/*
 * Sends confirm button taps to onConfirmClick. Each tap reaches TrackMethodHook first, and taps
 * are dropped when ClickThrottle.canClickPrimary refuses them.
 */
package com.pelraria.busniess.friends.report;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ClickThrottle;

class SubmitClickListener implements View.OnClickListener {
    final FriendReportActivity activity;

    SubmitClickListener(FriendReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        activity.onConfirmClick();
    }
}
