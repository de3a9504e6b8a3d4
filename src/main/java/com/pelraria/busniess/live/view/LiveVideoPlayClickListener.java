/*
 * This click handler reports the click to TrackMethodHook and then calls the play view's
 * onResumeLive.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class LiveVideoPlayClickListener implements View.OnClickListener {
    final LiveVideoPlayView  playView;

    LiveVideoPlayClickListener(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        this.playView.onResumeLive();
    }
}
