/*
 * Ends the animation through finishAnim when the SVGA player reports that playback has finished.
 * Start, frame and pause events are ignored.
 */
package com.pelraria.busniess.newyear;

import com.xyz.qingtian.svgaplayer.PlaybackListener;

class SvgaPlayCallback implements PlaybackListener {
    final NewYearsAnimView animView;
    final OnAnimFinishListener listener;
    SvgaPlayCallback(NewYearsAnimView animView, OnAnimFinishListener listener) {
        this.animView = animView;
        this.listener = listener;
    }

    @Override
    public void onStart() {}

    @Override
    public void onFrame(int i, double v) {}

    @Override
    public void onFinished() {
        animView.finishAnim(listener);
    }

    @Override
    public void onPause() {}
}
