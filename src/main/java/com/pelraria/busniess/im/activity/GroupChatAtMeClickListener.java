/*
 * Handles a tap on GroupChatActivity's @-me entry. It reports the click to the tracker, opens
 * GroupAtMeMessageActivity from the tapped view's context, and then hides the entry.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.ActivityNavigator;

class GroupChatAtMeClickListener implements View.OnClickListener {

    final GroupChatActivity chatActivity;

    GroupChatAtMeClickListener(GroupChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        ActivityNavigator.startActivity(v.getContext(), GroupAtMeMessageActivity.class);
        // Hidden after the start request, so the entry goes away as soon as the message screen is
        // requested.
        this.chatActivity.hideAtMeView();
    }

}
