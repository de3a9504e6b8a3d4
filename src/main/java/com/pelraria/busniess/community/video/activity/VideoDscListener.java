/*
 * Relays play, pause and seek commands from a VideoDscView to the activity's video player. Each
 * play call also increments the activity's playTimes counter, and seekTo passes the ratio through
 * unchanged.
 */
package com.pelraria.busniess.community.video.activity;

import com.pelraria.busniess.community.video.view.VideoDscView;

class VideoDscListener implements VideoDscView.VideoControlListener {
    final PlayVideoActivity activity;

    VideoDscListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void play() {
        activity.videoPlayView.resume();
        activity.playTimes++;
    }

    @Override
    public void pause() {
        activity.videoPlayView.pause();
    }

    @Override
    public void seekTo(int ratio) {
        activity.videoPlayView.seekTo(ratio);
    }
}
