/*
 * Drives the 15-second invite countdown of RecommendAnchorTwoDialog on the main looper. Each
 * message lowers remainingSeconds by one, rewrites tvDesc with the voice or video text, and posts
 * the next message a second later. Starting at 15, the label reads 14s after the first tick and 0s
 * on the fifteenth, when the dialog is dismissed and a timeout is reported.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;

class CountdownHandler extends Handler {
    final RecommendAnchorTwoDialog dialog;

    CountdownHandler(RecommendAnchorTwoDialog recommendAnchorTwoDialog, Looper looper) {
        super(looper);
        this.dialog = recommendAnchorTwoDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A tick that lands after the dialog has closed does nothing and posts no successor, which
        // ends the chain.
        if (this.dialog.isShowing()) {
            this.dialog.remainingSeconds = this.dialog.remainingSeconds - 1;
            if (RecommendAnchorBean.CALL_TYPE_AUDIO == this.dialog.data.getCallType()) {
                this.dialog.tvDesc.setText("邀请你语音通话(" + this.dialog.remainingSeconds + "s)");
            } else {
                this.dialog.tvDesc.setText("邀请你视频通话(" + this.dialog.remainingSeconds + "s)");
            }
            if (this.dialog.remainingSeconds >= 1) {
                // Clearing before posting leaves a single pending tick even if another one was
                // already queued.
                this.dialog.countdownHandler.removeCallbacksAndMessages(null);
                this.dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                return;
            }
            try {
                this.dialog.countdownHandler.removeCallbacksAndMessages(null);
                this.dialog.dismiss();
                RandomMatchManager.getInstance().reportExit();
                RecommendAnchorManager.getInstance().reportCallEnd("2", "2", "");
                RecommendAnchorManager.getInstance().reportRecommendShow(this.dialog.data, "3", 15 - this.dialog.remainingSeconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
