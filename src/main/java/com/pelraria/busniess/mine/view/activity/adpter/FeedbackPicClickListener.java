/*
 * Forwards a tap on a feedback picture to the FeedbackPicAdapter's listener with the string
 * captured at construction. The tap is reported to TrackMethodHook first, and nothing else happens
 * when no listener is set.
 */
package com.pelraria.busniess.mine.view.activity.adpter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class FeedbackPicClickListener implements View.OnClickListener {
    final FeedbackPicAdapter adapter;
    final String text;

    FeedbackPicClickListener(FeedbackPicAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onPictureClick(v, this.text);
        }
    }
}
