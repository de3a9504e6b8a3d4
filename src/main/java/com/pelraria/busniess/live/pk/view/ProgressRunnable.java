package com.pelraria.busniess.live.pk.view;

class ProgressRunnable implements Runnable {
    private final PkEventListener listener;
    private final int progress;

    ProgressRunnable(final PkEventListener pkEventListener, final int progress) {
        listener = pkEventListener;
        this.progress = progress;
    }

    /**
     * Runs on the view's UI thread: the joined opponent (uid) is shown, unless the PK has already
     * finished (pkStarted).
     */
    @Override
    public void run() {
        if (listener.anchorView.pkStarted) return;
        listener.anchorView.startPlaying(progress);
    }
}
