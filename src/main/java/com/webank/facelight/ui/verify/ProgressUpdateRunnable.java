/*
 * Sets the record fragment's progress view to a fixed value, packaged as a runnable so the update
 * can be posted to the view's thread.
 */
package com.webank.facelight.ui.verify;

class ProgressUpdateRunnable implements Runnable {
    final FaceRecordFragment fragment;
    final int value;

    ProgressUpdateRunnable(final FaceRecordFragment fragment,
                           final int value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        fragment.progressView.setProgress(value);
    }
}
