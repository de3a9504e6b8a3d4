/*
 * Opens the family's audio chat room on click, passing the activity's invite code and the argument
 * "15", then marks the audio tip as shown.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;

class GroupFamilyAudioClickListener implements View.OnClickListener {

    final GroupFamilyChatActivity activity;

    GroupFamilyAudioClickListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // With an empty or null invite code no room opens, yet the tip is still flagged as shown
        // below.
        if (!TextUtils.isEmpty(this.activity.inviteCode)) {
            ChatRoomAudioActivity.start(this.activity.currentActivity, this.activity.inviteCode, "15");
        }
        this.activity.audioTipShown = true;
    }
}
