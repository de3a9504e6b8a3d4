/*
 * Reports a tap to TrackMethodHook, then, if the FeedbackPicAdapter has a listener, asks it to
 * delete the item at the position that was fixed when this click listener was created.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FeedbackPicPositionClickListener implements View.OnClickListener {
    final FeedbackPicAdapter adapter;
    final int position;

    FeedbackPicPositionClickListener(FeedbackPicAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (this.adapter.listener != null) {
            this.adapter.listener.onDelete(this.position);
        }
    }
}
