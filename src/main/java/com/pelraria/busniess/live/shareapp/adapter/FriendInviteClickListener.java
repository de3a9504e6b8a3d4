/*
 * Turns a tap on a friend row into a share request by copying the friend's invite code, head image
 * and nickname into a fresh ShareInfo and dispatching it through the EventDispatcher singleton as
 * event 127.
 */
package com.pelraria.busniess.live.shareapp.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.pelraria.busniess.friends.base.bean.FriendsBean;
import com.pelraria.domain.EventDispatcher;

/**
 * 邀请按钮点击事件
 */
class FriendInviteClickListener implements View.OnClickListener {
    final ShareAppAdapter adapter;
    final FriendsBean friend;

    FriendInviteClickListener(ShareAppAdapter adapter, FriendsBean friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ShareInfo shareInfo = new ShareInfo();
        // targetId carries the invite code here, while the IM conversation listener puts the
        // conversation id in the same field.
        shareInfo.targetId = friend.getInviteCode();
        shareInfo.avatarUrl = friend.getHeadImg();
        shareInfo.name = friend.getNickName();
        EventDispatcher.getInstance().sendEventWithData(127, shareInfo);
    }
}
