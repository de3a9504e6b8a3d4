/*
 * Click handler that passes the click to the tracking hook and then opens the detail screen's
 * reply dialog in mode 1.
 */
package com.pelraria.busniess.lovestory.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class ModeOneClickListener implements View.OnClickListener {
    final LoveStoryDetailActivity activity;

    ModeOneClickListener(LoveStoryDetailActivity loveStoryDetailActivity) {
        this.activity = loveStoryDetailActivity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        this.activity.showReplyDialog(1);
    }
}
