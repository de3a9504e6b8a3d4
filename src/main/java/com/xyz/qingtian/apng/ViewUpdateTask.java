package com.xyz.qingtian.apng;

import com.xyz.qingtian.apng.loader.AnimationListener;

/**
 * Tells the view's animation listener, on the main thread: the queue is empty: all plays are over.
 */
class ViewUpdateTask implements Runnable {

    private final ApngSurfaceView view;

    ViewUpdateTask(ApngSurfaceView.RenderThread thread, ApngSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AnimationListener listener = view.animationListener;
        if (listener == null) {
            return;
        }
        listener.onStop();
    }
}
