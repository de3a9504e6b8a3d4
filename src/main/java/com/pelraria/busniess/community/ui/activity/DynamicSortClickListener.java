/*
 * Reports the click to TrackMethodHook, then opens the dynamic-detail reply dialog in mode 0,
 * where the comment listener uses mode 1.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class DynamicSortClickListener implements View.OnClickListener {

    final DynamicDetailActivity owner;

    DynamicSortClickListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.showReplyDialog(0);
    }
}
