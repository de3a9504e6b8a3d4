/*
 * A playback listener that acts only on start, stopping and hiding the KTV layout's endSvga view.
 * Pause, finish and frame events are ignored.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

/**
 * SVGA 播放回调：停止并隐藏 KTV 布局中的动画视图。
 */
class KtvSvgaCallback implements PlaybackListener {
    final AudioSeatsLayoutKTV ktv;

    KtvSvgaCallback(AudioSeatsLayoutKTV ktv) {
        this.ktv = ktv;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onFrame(int i, double v) {

    }

    @Override
    public void onStart() {
        // The animation is stopped before the view is hidden.
        ktv.endSvga.stopAnimation();
        ktv.endSvga.setVisibility(View.GONE);
    }
}
