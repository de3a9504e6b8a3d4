/*
 * Click handler for the recommend dialog's accept button. It closes the dialog and reports the
 * accept, then builds a random-engine call config from the anchor given at construction and starts
 * an outgoing call from the top activity. Last, it reports how many seconds of the 15-second
 * countdown had passed.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.domain.ActivityStack;

class RecommendAnchorAgreeListener implements View.OnClickListener {

	final RecommendAnchorBean anchor;
	final RecommendAnchorOneDialog dialog;

	/**
	 * The anchor is fixed here; bindAnchor creates a new listener for each anchor it binds.
	 */
	RecommendAnchorAgreeListener(RecommendAnchorOneDialog recommendAnchorOneDialog, RecommendAnchorBean recommendAnchorBean) {
		this.dialog = recommendAnchorOneDialog;
		this.anchor = recommendAnchorBean;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		// Any exception below is printed and swallowed, so a failure skips the remaining steps but
		// does not propagate from the click.
		try {
			dialog.dismiss();
			ViewReporter.reportDetailed("47", 1, null, null, null);
			RecommendAnchorManager.getInstance().reportCallEnd("", "1", "1");
			CallConfigBean callConfigBean = new CallConfigBean();
			callConfigBean.setChannelName(anchor.getInviteCode());
			callConfigBean.setCallType(anchor.getCallType() + "");
			callConfigBean.setEngineType("random");
			callConfigBean.setToken(anchor.getAccid());
			callConfigBean.setLogCode("handOut");
			VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), callConfigBean, null);
			// Example: clicked after four ticks, countdown is 11 and the elapsed figure is 15 - 11
			// = 4.
			RecommendAnchorManager.getInstance().reportRecommendShow(anchor, "2", 15 - dialog.countdown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
