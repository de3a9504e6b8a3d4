/*
 * This runnable asks the play view to try playback again through tryPlayIfNeeded when run.
 */
package com.pelraria.busniess.live.view;

class ReconnectRunnable implements Runnable {
    final LiveVideoPlayView  playView;

    ReconnectRunnable(LiveVideoPlayView view) {
        this.playView = view;
    }

    @Override
    public void run() {
        this.playView.tryPlayIfNeeded();
    }
}
