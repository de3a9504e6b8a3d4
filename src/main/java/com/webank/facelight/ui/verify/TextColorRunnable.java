/*
 * Sets the record fragment's title text color, packaged as a runnable so the change can be posted
 * to the thread that owns the view.
 */
package com.webank.facelight.ui.verify;

class TextColorRunnable implements Runnable {
    final FaceRecordFragment fragment;
    final int color;

    TextColorRunnable(final FaceRecordFragment fragment,
                      final int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void run() {
        fragment.titleText.setTextColor(color);
    }
}
