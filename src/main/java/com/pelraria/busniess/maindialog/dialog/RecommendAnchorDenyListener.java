/*
 * Deny-button handler for the recommend dialog. It dismisses the dialog unless its activity is
 * finishing and reports the denial. It then still starts an outgoing call from the top activity,
 * with selfHandUp set and built from the anchor the dialog holds at click time, and reports the
 * elapsed seconds.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.domain.ActivityStack;

class RecommendAnchorDenyListener implements View.OnClickListener {

	final RecommendAnchorOneDialog dialog;

	RecommendAnchorDenyListener(RecommendAnchorOneDialog recommendAnchorOneDialog) {
		this.dialog = recommendAnchorOneDialog;
	}

	@Override
	public void onClick(View v) {
		TrackMethodHook.onClick(v);
		if (!dialog.activity.isFinishing()) {
			dialog.dismiss();
		}
		ViewReporter.reportDetailed("48", 1, null, null, null);
		RecommendAnchorManager.getInstance().reportCallEnd("", "1", "2");
		CallConfigBean callConfigBean = new CallConfigBean();
		// The invite code becomes the channel name, the call type is passed as a string and the
		// accid becomes the token, as in the accept path.
		callConfigBean.setChannelName(dialog.anchor.getInviteCode());
		callConfigBean.setCallType(dialog.anchor.getCallType() + "");
		callConfigBean.setEngineType("random");
		callConfigBean.setToken(dialog.anchor.getAccid());
		callConfigBean.setLogCode("handOut");
		callConfigBean.selfHandUp = true;
		VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), callConfigBean, null);
		RecommendAnchorManager.getInstance().reportRecommendShow(dialog.anchor, "2", 15 - dialog.countdown);
	}
}
