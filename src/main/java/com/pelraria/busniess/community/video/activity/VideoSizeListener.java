/*
 * Passes each width and height reported by the full-screen player view, unchanged, to the
 * activity's dscView through setVideoSize.
 */
package com.pelraria.busniess.community.video.activity;

import com.pelraria.busniess.community.video.view.FullScreenVideoPlayView;

/**
 * Listens to video size changes from the full-screen player.
 */
class VideoSizeListener implements FullScreenVideoPlayView.OnVideoSizeChangedListener {

    private final PlayVideoActivity activity;

    VideoSizeListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        activity.dscView.setVideoSize(width, height);
    }

}
