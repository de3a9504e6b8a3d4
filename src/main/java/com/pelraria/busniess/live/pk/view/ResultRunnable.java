/*
 * Runs on the UI thread after a mute callback. true calls linkListener.onLinkAccepted and false
 * calls onLinkCountdown(-1); nothing happens when no linkListener is set.
 */
package com.pelraria.busniess.live.pk.view;

class ResultRunnable implements Runnable {
    private final PkEventListener listener;
    private final boolean success;

    ResultRunnable(final PkEventListener pkEventListener, final boolean success) {
        listener = pkEventListener;
        this.success = success;
    }

    @Override
    public void run() {
        if (success) {
            if (listener.anchorView.linkListener != null) {
                listener.anchorView.linkListener.onLinkAccepted();
            }
        } else {
            if (listener.anchorView.linkListener != null) {
                listener.anchorView.linkListener.onLinkCountdown(-1);
            }
        }
    }
}
