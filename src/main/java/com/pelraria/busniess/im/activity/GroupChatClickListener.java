/*
 * When clicked, reports the click to the tracker, scrolls the group message list to its end and
 * resets the new-message badge.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;

class GroupChatClickListener implements View.OnClickListener {
    final GroupFamilyChatActivity activity;

    GroupChatClickListener(GroupFamilyChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        activity.chatLayout.getMessageLayout().scrollToEnd();
        activity.resetNewMessageBadge();
    }
}
