/*
 * Reacts to the user dragging the lyric view by seeking the KTV music player to the dragged
 * position. The start and stop of the drag are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;

import io.agora.lrcview.LrcView;

/**
 * KTV歌词进度拖动监听
 */
class KtvLrcProgressListener implements LrcView.OnActionListener {

    final AudioSeatsLayoutKTV ktvLayout;

    KtvLrcProgressListener(AudioSeatsLayoutKTV ktvLayout) {
        this.ktvLayout = ktvLayout;
    }

    @Override
    public void onStartTrackingTouch() {

    }

    @Override
    public void onProgressChanged(long progress) {
        // Seeking past 15000 clears the KTV layout's lightingStarted flag before the seek. For
        // example, progress 20000 clears it, while 10000 leaves it untouched.
        if (progress > 15000) {
            ktvLayout.lightingStarted = false;
        }
        KtvMusicPlayer.getInstance().seekTo(progress);
    }

    @Override
    public void onStopTrackingTouch() {

    }
}
