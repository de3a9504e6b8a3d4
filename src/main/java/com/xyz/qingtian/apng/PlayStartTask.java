package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

/**
 * Tells the view's animation listener, on the main thread: a play has been taken from the queue
 * and starts.
 */
class PlayStartTask implements Runnable {

    private final ApngSurfaceView view;
    private final PlayParams playParams;

    PlayStartTask(ApngSurfaceView.RenderThread thread, ApngSurfaceView view, PlayParams playParams) {
        this.view = view;
        this.playParams = playParams;
    }

    @Override
    public void run() {
        AnimationListener listener = view.animationListener;
        if (listener == null) {
            return;
        }
        listener.onFrameDone(playParams);
    }
}
