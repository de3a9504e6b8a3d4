/*
 * Forwards a tap on a stage item to the adapter's listener, with the position captured when the
 * listener was made.
 */
package com.pelraria.busniess.lovestory.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LoveStoryStageClickListener implements View.OnClickListener {
    final LoveStoryStageAdapter adapter;
    final int position;

    LoveStoryStageClickListener(LoveStoryStageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The listener is read at click time, so one set after binding still counts; with none set
        // the tap does nothing.
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemSelected(this.position);
        }

    }
}
