/*
 * Close-button handler for the recommend dialog. It dismisses the dialog unless the activity is
 * finishing, then sends the close, call-end, exit and show reports either way, using the anchor
 * and countdown the dialog currently holds.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.report.sender.ViewReporter;

class RecommendAnchorCloseListener implements View.OnClickListener {

	final RecommendAnchorOneDialog dialog;

	RecommendAnchorCloseListener(RecommendAnchorOneDialog recommendAnchorOneDialog) {
		this.dialog = recommendAnchorOneDialog;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		if (!dialog.activity.isFinishing()) {
			dialog.dismiss();
		}
		ViewReporter.reportDetailed("91", 1, null, null, null);
		RecommendAnchorManager.getInstance().reportCallEnd("1", "2", "");
		RandomMatchManager.getInstance().reportExit();
		// Elapsed seconds are 15 minus the seconds left, so 0 when closed before the first tick.
		RecommendAnchorManager.getInstance().reportRecommendShow(dialog.anchor, "3", 15 - dialog.countdown);
	}
}
