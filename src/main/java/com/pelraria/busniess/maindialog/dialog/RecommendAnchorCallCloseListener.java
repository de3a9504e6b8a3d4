/*
 * Close-button handler for the call invitation dialog: it dismisses the dialog without checking
 * the activity, reports the call end and exit, and reports elapsed seconds as 15 minus the
 * dialog's remaining seconds.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.report.sender.ViewReporter;

class RecommendAnchorCallCloseListener implements View.OnClickListener {

	final RecommendAnchorThreeDialog dialog;

	RecommendAnchorCallCloseListener(RecommendAnchorThreeDialog recommendAnchorThreeDialog) {
		this.dialog = recommendAnchorThreeDialog;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		dialog.dismiss();
		RecommendAnchorManager.getInstance().reportCallEnd("1", "2", "");
		ViewReporter.reportDetailed("52", 1, null, null, null);
		RandomMatchManager.getInstance().reportExit();
		// With 9 seconds left this reports 15 - 9 = 6.
		RecommendAnchorManager.getInstance().reportRecommendShow(dialog.data, "3", 15 - dialog.remainingSeconds);
	}
}
