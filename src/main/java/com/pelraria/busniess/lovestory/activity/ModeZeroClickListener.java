/*
 * Click handler that logs the click through the tracking hook and opens the detail screen's reply
 * dialog in mode 0.
 */
package com.pelraria.busniess.lovestory.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ModeZeroClickListener implements View.OnClickListener {
    final LoveStoryDetailActivity activity;

    ModeZeroClickListener(LoveStoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        this.activity.showReplyDialog(0);
    }
}
