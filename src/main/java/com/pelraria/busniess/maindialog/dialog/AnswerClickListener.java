/*
 * Answer button handler for RecommendAnchorThreeDialog. It closes the banner, reports page 51 and
 * the call-end event, builds a CallConfigBean from the bean captured in showAnchor, and starts an
 * outgoing call from the top activity. Elapsed seconds are reported as 15 minus
 * dialog.remainingSeconds, for example 15 - 12 = 3 when the user answers after three seconds.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.domain.ActivityStack;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;

class AnswerClickListener implements View.OnClickListener {
    final RecommendAnchorThreeDialog dialog;
    final RecommendAnchorBean bean;

    AnswerClickListener(RecommendAnchorThreeDialog recommendAnchorThreeDialog, RecommendAnchorBean recommendAnchorBean) {
        this.dialog = recommendAnchorThreeDialog;
        this.bean = recommendAnchorBean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Everything sits in one try block: if a step throws, the later steps, such as the call
        // start or the show report, are skipped, and the error is printed and swallowed.
        try {
            this.dialog.dismiss();
            ViewReporter.reportDetailed(String.valueOf(51), 1, null, null, null);
            RecommendAnchorManager.getInstance().reportCallEnd("", "1", "1");
            CallConfigBean configBean = new CallConfigBean();
            configBean.setChannelName(this.bean.getInviteCode());
            configBean.setCallType(this.bean.getCallType() + "");
            configBean.setEngineType("random");
            configBean.setToken(this.bean.getAccid());
            configBean.setLogCode("handOut");
            VideoChatManager.getInstance().startOutgoingCall(ActivityStack.top(), configBean, null);
            RecommendAnchorManager.getInstance().reportRecommendShow(this.bean, "2", 15 - this.dialog.remainingSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
