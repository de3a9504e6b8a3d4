/*
 * Opens the group chat for one group-room row when it is tapped, passing the group id, group name
 * and record id from the GroupChatRoomInfo given at construction.
 */
package com.pelraria.busniess.im.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.launcher.ChatLauncher;

class GroupChatRoomClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final GroupChatRoomInfo groupInfo;

    GroupChatRoomClickListener(ChatRoomAdapter adapter, GroupChatRoomInfo groupChatRoomInfo) {
        this.adapter = adapter;
        this.groupInfo = groupChatRoomInfo;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // When ClickThrottle.canClickPrimary() refuses, the tap is still passed to TrackMethodHook
        // but no chat screen is opened.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        ChatLauncher.openGroupChat(view.getContext(), this.groupInfo.getGroupId(), this.groupInfo.getGroupName(), this.groupInfo.getId());
    }
}
