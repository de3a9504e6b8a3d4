/*
 * Agree button handler for RecommendAnchorTwoDialog, bound in showAnchor with that call's bean. It
 * closes the dialog, reports page 49 and the call-end event with "1", "1", then starts an outgoing
 * call whose channel is the invite code and whose token is the accid. The elapsed value sent with
 * result "2" is 15 minus remainingSeconds, so answering with 10 seconds left reports 5.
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

class BeanAnswerClickListener implements View.OnClickListener {
    final RecommendAnchorTwoDialog dialog;
    final RecommendAnchorBean bean;

    BeanAnswerClickListener(RecommendAnchorTwoDialog recommendAnchorTwoDialog, RecommendAnchorBean recommendAnchorBean) {
        this.dialog = recommendAnchorTwoDialog;
        this.bean = recommendAnchorBean;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        try {
            // Dismissing first makes isShowing false, so a countdown tick that arrives later is
            // ignored and cannot dismiss the dialog or report a timeout on top of this answer.
            this.dialog.dismiss();
            ViewReporter.reportDetailed(String.valueOf(49), 1, null, null, null);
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
