/*
 * Handles a click on a family item's room badge. An audio room opens ChatRoomAudioActivity and a
 * video room enters the live room, both with "21" as the last argument. Anything else is forwarded
 * to the row itself through performClick. There is no click throttle here.
 */
package com.pelraria.busniess.family.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;

class FamilyRoomClickListener implements View.OnClickListener {
    final FamilyPageListHolder holder;
    final FamilyPageItem bean;

    FamilyRoomClickListener(FamilyPageListHolder holder, FamilyPageItem bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Audio is tested before video, so an item reporting both opens the audio room.
        if (bean.isAudioRoom()) {
            ChatRoomAudioActivity.start(view.getContext(), bean.getRankText(), "21");
        } else if (bean.isVideoRoom()) {
            LiveRoomLauncher.enterLiveRoom(holder.itemView.getContext(), bean.getRankText(), "", 0, "21");
        } else {
            // The row's own click listener then handles the click, as if the whole item had been
            // tapped.
            holder.itemView.performClick();
        }
    }
}
