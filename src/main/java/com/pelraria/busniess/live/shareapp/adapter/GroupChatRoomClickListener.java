/*
 * Turns a tap on a group chat row into a share request. Once the tap passes the primary click
 * throttle, the group's id, head image, name and family-member flag are copied into a new
 * ShareInfo and dispatched as event 128, unlike the friend and IM rows, which use 127.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.domain.EventDispatcher;

/**
 * 群聊点击事件
 */
class GroupChatRoomClickListener implements View.OnClickListener {
    final ShareAppChatRoomAdapter adapter;
    final GroupChatRoomInfo group;

    GroupChatRoomClickListener(ShareAppChatRoomAdapter adapter, GroupChatRoomInfo group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // When the throttle refuses, the method returns before building or dispatching anything,
        // though the tracking hook above has already run.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.groupId = group.getGroupId();
        shareInfo.avatarUrl = group.getGroupHeadImg();
        shareInfo.name = group.getGroupName();
        shareInfo.familyMember = group.isFamilyMember();

        EventDispatcher.getInstance().sendEventWithData(128, shareInfo);
    }
}
