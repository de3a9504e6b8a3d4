/*
 * Runs the call invitation dialog's countdown on the main looper. Each message lowers
 * remainingSeconds, appends the seconds left to the dialog's invite text and schedules the next
 * tick while at least one second remains. At zero it dismisses the dialog first and then sends the
 * exit, show and call-end reports.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;

/**
 * Ticks the call invitation countdown once a second and closes the dialog when it runs out.
 */
class RecommendAnchorCallCountdownHandler extends Handler {

	final RecommendAnchorThreeDialog dialog;

	RecommendAnchorCallCountdownHandler(RecommendAnchorThreeDialog recommendAnchorThreeDialog, Looper mainLooper) {
		super(mainLooper);
		this.dialog = recommendAnchorThreeDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Stops the chain once the dialog is no longer showing.
		if (!dialog.isShowing()) {
			return;
		}
		dialog.remainingSeconds--;
		dialog.tvDesc.setText(dialog.inviteText + "(" + dialog.remainingSeconds + "s)");
		if (dialog.remainingSeconds >= 1) {
			dialog.countdownHandler.removeCallbacksAndMessages(null);
			dialog.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			// A failing dismiss or report is printed, and the later steps in this block are then
			// skipped.
			try {
				dialog.countdownHandler.removeCallbacksAndMessages(null);
				dialog.dismiss();
				RandomMatchManager.getInstance().reportExit();
				RecommendAnchorManager.getInstance().reportRecommendShow(dialog.data, "3", 15 - dialog.remainingSeconds);
				RecommendAnchorManager.getInstance().reportCallEnd("2", "2", "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
