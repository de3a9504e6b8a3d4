/*
 * Shows or hides the remark entry and its divider based on the send-count lookup from
 * loadRemarkVisibility: 301 hides both, and any other value shows both.
 */
package com.pelraria.busniess.im.friendsetting;

import android.view.View;

import com.pelraria.callback.CompleteCallback;

class RemarkVisibilityCallback implements CompleteCallback<Integer> {
    final FriendSettingActivity activity;

    RemarkVisibilityCallback(FriendSettingActivity friendSettingActivity) {
        this.activity = friendSettingActivity;
    }

    @Override
    public void onComplete(Integer callBackStatus) {
        if (callBackStatus.intValue() == 301) {
            activity.remarkView.setVisibility(View.GONE);
            activity.remarkLine.setVisibility(View.GONE);
            return;
        }
        activity.remarkView.setVisibility(View.VISIBLE);
        activity.remarkLine.setVisibility(View.VISIBLE);
    }
}
