/*
 * Main-looper handler that drives the 15-second countdown of RecommendAnchorAgainDialog, reading
 * and writing its countdown, descView, anchor and countdownHandler fields. Each message lowers the
 * count by one and refreshes the text. While the count is at least 1, another message is queued
 * one second later; otherwise the exit is reported and the dialog dismissed.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.match.RandomMatchManager;
import com.xyz.qingtian.R;

class CountdownHandler2 extends Handler {
    final RecommendAnchorAgainDialog dialog;

    CountdownHandler2(RecommendAnchorAgainDialog recommendAnchorAgainDialog, Looper mainLooper) {
        super(mainLooper);
        this.dialog = recommendAnchorAgainDialog;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Ticks that arrive after the dialog is hidden do nothing.
        if (this.dialog.isShowing()) {
            RecommendAnchorAgainDialog recommendAnchorAgainDialog = this.dialog;
            recommendAnchorAgainDialog.countdown--;
            if (this.dialog.countdown > 0) {
                this.dialog.descView.setText(ResourceUtils.getFormattedString(R.string.recommend_anchor_again_des, "" + this.dialog.countdown));
            } else {
                this.dialog.descView.setText(ResourceUtils.getFormattedString(R.string.recommend_anchor_again_des, ""));
            }
            if (this.dialog.countdown >= 1) {
                // Clearing first keeps a single pending tick.
                this.dialog.countdownHandler.removeCallbacksAndMessages(null);
                this.dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
                return;
            }
            try {
                this.dialog.countdownHandler.removeCallbacksAndMessages(null);
                RecommendAnchorManager.getInstance().reportCallEndDetail("2", "2", "", true);
                RandomMatchManager.getInstance().reportExit();
                // Elapsed seconds: starting at 15, the fifteenth tick brings countdown to 0, so 15
                // - 0 = 15 is reported.
                RecommendAnchorManager.getInstance().reportRecommendShow(this.dialog.anchor, "3", 15 - this.dialog.countdown);
                this.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
