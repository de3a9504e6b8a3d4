/*
 * Runnable that applies its stored int to progressView.setColor when run, so the value is used as
 * a colour.
 */
package com.webank.facelight.ui.verify;

class SetProgressTask implements Runnable {
    final FaceLiveFragment outer;
    final int progress;

    SetProgressTask(FaceLiveFragment fragment, int progress) {
        this.outer = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        outer.progressView.setColor(progress);
    }
}
