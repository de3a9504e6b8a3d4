/*
 * Handles a click on the new-message count by scrolling the message list to its end and hiding the
 * count. It reaches the activity through the join callback that created it.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

/**
 * 群聊新消息数点击监听器，点击后跳转至最新消息并隐藏新消息提示。
 */
class GroupChatMembersClickListener implements View.OnClickListener {

    final GroupChatJoinListener presenter;

    GroupChatMembersClickListener(GroupChatJoinListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // The tracking hook records the click before any scrolling happens.
        TrackMethodHook.onClick(v);
        presenter.activity.chatLayout.getMessageLayout().scrollToEnd();
        presenter.activity.hideNewMessageNum();
    }
}
