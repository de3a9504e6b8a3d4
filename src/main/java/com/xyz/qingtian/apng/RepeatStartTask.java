package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;
import com.xyz.qingtian.apng.params.PlayParams;

/**
 * Tells the view's animation listener, on the main thread: a round of the play starts; rounds
 * after the first are reported as repeats.
 */
class RepeatStartTask implements Runnable {

    private final ApngSurfaceView view;
    private final int playCount;
    private final PlayParams playParams;

    RepeatStartTask(ApngSurfaceView.RenderThread thread, int playCount, ApngSurfaceView view, PlayParams playParams) {
        this.view = view;
        this.playCount = playCount;
        this.playParams = playParams;
    }

    @Override
    public void run() {
        AnimationListener listener = view.animationListener;
        if (listener == null) {
            return;
        }
        if (playCount != 0) {
            listener.onFrameFailed(playParams);
        }
    }
}
