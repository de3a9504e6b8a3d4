/*
 * Closes the play screen on a click: the tracking hook is told of the click first, then the held
 * activity is finished.
 */
package com.pelraria.busniess.live.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 点击 -> finish
 *
 * Classification: Close click listener
 */
class LivePlayCloseListener implements View.OnClickListener {
    final LivePlayActivity activity;

    LivePlayCloseListener(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Finish activity
        activity.finish();
    }
}
