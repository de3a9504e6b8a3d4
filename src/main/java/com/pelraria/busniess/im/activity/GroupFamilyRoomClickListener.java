/*
 * Opens the family group's audio room when chatId is set. It then reports the online event with
 * true, whether or not a room was launched.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;

/**
 * 家族群语音房入口点击监听器，有房间 id 时进入该房间。
 */
class GroupFamilyRoomClickListener implements View.OnClickListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyRoomClickListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A null or empty chatId skips the launch but not the report below.
        if (!TextUtils.isEmpty(activity.chatId)) {
            LiveRoomLauncher.launch(activity.currentActivity, activity.chatId, "", 0, "15");
        }
        activity.reportOnlineEvent(true);
    }
}
