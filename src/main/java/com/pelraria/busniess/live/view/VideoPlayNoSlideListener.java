/*
 * When LiveNoSlideLayout reports that the live has ended, asks VideoPlayView to exit.
 */
package com.pelraria.busniess.live.view;

class VideoPlayNoSlideListener implements LiveNoSlideLayout.OnLiveEndListener {
    final VideoPlayView videoPlayView;

    VideoPlayNoSlideListener(VideoPlayView view) {
        this.videoPlayView = view;
    }

    @Override
    public void onLiveEnd() {
        videoPlayView.requestExit();
    }
}
