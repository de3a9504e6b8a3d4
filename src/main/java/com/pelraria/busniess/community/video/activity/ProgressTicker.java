/*
 * Adds 500 to the activity's playedSeconds, then reposts itself on the activity's handler 500 ms
 * later. Once posted, it keeps ticking until it is removed from that handler.
 */
package com.pelraria.busniess.community.video.activity;

/**
 * Runnable for increasing progress
 */
class ProgressTicker implements Runnable {

    private final PlayVideoActivity activity;

    ProgressTicker(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playedSeconds += 500L;
        activity.handler.postDelayed(this, 500L);
    }
}
