/*
 * Sets a text color on the live fragment's countdown view, packaged as a runnable so the change
 * can be posted to the thread that owns the view.
 */
package com.webank.facelight.ui.verify;

class ButtonTextColorRunnable implements Runnable {
    final FaceLiveFragment fragment;
    final int color;

    ButtonTextColorRunnable(final FaceLiveFragment fragment,
                            final int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void run() {
        fragment.delayTimeView.setTextColor(color);
    }
}
