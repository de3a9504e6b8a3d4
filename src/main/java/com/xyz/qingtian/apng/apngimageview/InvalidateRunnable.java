/*
 * Runnable that calls invalidate on the ApngImageView it holds, which schedules a redraw.
 */
package com.xyz.qingtian.apng.apngimageview;

class InvalidateRunnable implements Runnable {
    final ApngImageView view;

    InvalidateRunnable(ApngImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
