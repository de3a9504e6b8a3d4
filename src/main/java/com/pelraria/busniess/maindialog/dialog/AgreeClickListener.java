/*
 * Handles a click on the deny text of RecommendAnchorTwoDialog by closing the dialog and starting
 * an outgoing call to the shown user. It reads dialog.data when clicked, so showAnchor must have
 * run first. It reports the elapsed countdown time as 15 minus remainingSeconds, for example 15 -
 * 9 = 6 after six ticks.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;

class AgreeClickListener implements View.OnClickListener {
    final RecommendAnchorTwoDialog dialog;

    AgreeClickListener(RecommendAnchorTwoDialog recommendAnchorTwoDialog) {
        this.dialog = recommendAnchorTwoDialog;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Dismiss is skipped while the host activity is finishing, yet the reports and the call
        // still go ahead.
        if (!this.dialog.activity.isFinishing()) {
            this.dialog.dismiss();
        }
        ViewReporter.reportDetailed(String.valueOf(50), 1, null, null, null);
        RecommendAnchorManager.getInstance().reportCallEnd("", "1", "2");
        CallConfigBean configBean = new CallConfigBean();
        configBean.setChannelName(this.dialog.data.getInviteCode());
        configBean.setCallType(this.dialog.data.getCallType() + "");
        configBean.setEngineType("random");
        configBean.setToken(this.dialog.data.getAccid());
        configBean.setLogCode("handOut");
        // Among the click handlers, only this path marks the call with selfHandUp.
        configBean.selfHandUp = true;
        VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), configBean, null);
        RecommendAnchorManager.getInstance().reportRecommendShow(this.dialog.data, "2", 15 - this.dialog.remainingSeconds);
    }
}
