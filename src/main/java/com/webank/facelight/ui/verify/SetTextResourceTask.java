/*
 * Runnable that, when run, sets FaceLiveFragment's delayTimeView text from a string resource id
 * captured at construction.
 */
package com.webank.facelight.ui.verify;

class SetTextResourceTask implements Runnable {
    final FaceLiveFragment outer;
    final int textRes;

    SetTextResourceTask(FaceLiveFragment fragment, int textRes) {
        this.outer = fragment;
        this.textRes = textRes;
    }

    @Override
    public void run() {
        outer.delayTimeView.setText(textRes);
    }
}
