/*
 * Posted by ShowDelayListener. When run, it passes TitleGiftDialog's name field to
 * ScreenUtils.showSoftInput.
 */
package com.pelraria.blindbox.dialog;

import com.pelraria.common.drawable.ScreenUtils;

class DelayedUpdateRunnable implements Runnable {
    final ShowDelayListener listener;

    DelayedUpdateRunnable(ShowDelayListener showDelayListener) {
        this.listener = showDelayListener;
    }

    @Override
    public void run() {
        ScreenUtils.showSoftInput(this.listener.dialog.giftNameEdit);
    }
}
