/*
 * Reports the click to TrackMethodHook, then opens the dynamic-detail reply dialog in mode 1, the
 * same call a tap on a comment row makes.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class DynamicCommentClickListener implements View.OnClickListener {

    final DynamicDetailActivity owner;

    DynamicCommentClickListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        owner.showReplyDialog(1);
    }
}
