package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

/**
 * Tells the view's animation listener, on the main thread: a frame of the play is about to be
 * shown.
 */
class FrameStartTask implements Runnable {

    private final ApngSurfaceView view;
    private final PlayParams playParams;
    private final AnimationControlChunk control;
    private final int frameIndex;

    FrameStartTask(ApngSurfaceView.RenderThread thread, ApngSurfaceView view, PlayParams playParams, AnimationControlChunk control, int frameIndex) {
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
        listener.onFrameUpdate(playParams, control.getFrameCount(), frameIndex);
    }
}
