package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

/**
 * Tells the view's animation listener, on the main thread: the play has reached its startFrame
 * (counted from the end).
 */
class StartFrameReachedTask implements Runnable {

    private final ApngSurfaceView view;
    private final PlayParams playParams;
    private final AnimationControlChunk control;
    private final int frameIndex;

    StartFrameReachedTask(ApngSurfaceView.RenderThread thread, ApngSurfaceView view, PlayParams playParams, AnimationControlChunk control, int frameIndex) {
        this.view = view;
        this.playParams = playParams;
        this.control = control;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        AnimationListener listener = view.animationListener;
        if (listener == null) {
            return;
        }
        listener.onFrameUpdateChecked(playParams, control.getFrameCount(), frameIndex);
    }
}
