/*
 * Countdown timer for FaceLiveFragment's recording: each tick only logs, and finishing stops
 * WeMediaManager's recording with stop(true).
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.tools.WbCountDownTimer;
import com.webank.normal.tools.WLogger;
import com.webank.record.WeMediaManager;

class RecordCountDownTimer extends WbCountDownTimer {
    final FaceLiveFragment outer;

    RecordCountDownTimer(FaceLiveFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.outer = fragment;
    }

    @Override
    public void onCountTick(long millisUntilFinished) {
        // millisUntilFinished is not read; each tick just writes the same log line.
        WLogger.i(FaceLiveFragment.TAG, "recording");
    }

    @Override
    public void onCountFinish() {
        WLogger.i(FaceLiveFragment.TAG, "record finish");
        WeMediaManager.getInstance().stop(true);
    }
}
