/*
 * Handles a click in the family chat screen with one of three outcomes, chosen by flags fixed at
 * construction: it opens the audio room, starts the join flow, or opens the review list for the
 * group.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.activity.ReviewFamilyListActivity;

class FamilyChatClickListener implements View.OnClickListener {
    final GroupFamilyChatActivity activity;
    final boolean openAudioRoom;
    final String roomId;
    final boolean canJoin;

    FamilyChatClickListener(GroupFamilyChatActivity groupFamilyChatActivity, boolean openAudioRoom, String roomId, boolean canJoin) {
        this.activity = groupFamilyChatActivity;
        this.openAudioRoom = openAudioRoom;
        this.roomId = roomId;
        this.canJoin = canJoin;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // openAudioRoom wins over canJoin, and both false lead to the review list.
        if (this.openAudioRoom) {
            ChatRoomAudioActivity.start(this.activity, this.roomId, "1");
        } else if (this.canJoin) {
            // FamilyJoinDialogCallback dismisses the loading shown here, whether the ban-list
            // request succeeds or fails.
            this.activity.showLoading();
            FamilyApi.requestGroupBanList(this.activity.groupInfo.getId(), new FamilyJoinDialogCallback(this));
        } else {
            ReviewFamilyListActivity.start(this.activity.groupInfo.getId(), this.activity);
        }
    }
}
