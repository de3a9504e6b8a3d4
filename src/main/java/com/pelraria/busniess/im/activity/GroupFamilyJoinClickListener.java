/*
 * Handles a tap on the family group's sign-in view. Throttled taps are dropped. Otherwise a
 * loading state is shown, the click is reported, and a contribute-value request is sent with a
 * FamilySignCallback that holds this listener.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.common.drawable.ClickThrottle;

/**
 * 家族群签到入口点击监听器，上报点击后发起签到请求。
 */
class GroupFamilyJoinClickListener implements View.OnClickListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyJoinClickListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A tap rejected by the primary click throttle returns before the loading indicator
        // appears or any report is sent.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        activity.showLoading();
        ViewReporter.reportDetailed("45", 1, "", "", activity.signView);
        FamilyApi.requestContributeValue(activity.groupInfo.getId(), new FamilySignCallback(this));
    }
}
