package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

/**
 * Tells the view's animation listener, on the main thread: the play's file could not be read.
 */
class IoErrorTask implements Runnable {

    private final ApngSurfaceView view;
    private final PlayParams playParams;

    IoErrorTask(ApngSurfaceView.RenderThread thread, ApngSurfaceView view, PlayParams playParams) {
        this.view = view;
        this.playParams = playParams;
    }

    @Override
    public void run() {
        AnimationListener listener = view.animationListener;
        if (listener == null) {
            return;
        }
        listener.onFrameAvailable(playParams);
    }
}
