/*
 * Countdown timer for FaceLiveFragment that does nothing on each tick. When it finishes, it
 * activates the live preview, clears countingDown, shows the in-verify text and moves
 * faceLiveStatus to FACELIVE.
 */
package com.webank.facelight.ui.verify;

import com.webank.facelight.tools.WbCountDownTimer;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.normal.tools.WLogger;
import wbcf.res.ids.StringIds;

class VerifyCountDownTimer extends WbCountDownTimer {
    final FaceLiveFragment outer;

    VerifyCountDownTimer(FaceLiveFragment fragment, long millis, long interval) {
        super(millis, interval);
        this.outer = fragment;
    }

    @Override
    public void onCountTick(long millisUntilFinished) {
    }

    @Override
    public void onCountFinish() {
        outer.livePreview.setActive(true);
        outer.countingDown = false;
        outer.delayTimeView.setText(StringIds.wbcf_in_verify);
        WLogger.d(FaceLiveFragment.TAG, "countDown FINISH, goning to facelive");
        // The status change comes last, so the preview is already active and countingDown cleared
        // before FACELIVE handling begins.
        outer.faceLiveStatus.changeStatus(FaceVerifyStatus.Status.FACELIVE);
    }
}
