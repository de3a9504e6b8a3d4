/*
 * Opens a live room from a tapped list card. It reports the room to ScreenLogManager and derives a
 * source code from MainActivity.currentTab: "12" for "_Live", "13" for "_FAMILY", else "1".
 * Open-type rooms launch through LiveRoomLauncher with the whole list and position. All others
 * launch through ChatRoomAudioActivity with only the room id.
 */
package com.pelraria.busniess.chatroom.audio.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.screenlog.ScreenLogManager;

import java.util.List;

class RoomItemClickListener implements View.OnClickListener {
    final LiveInfo liveInfo;
    final List list;
    final int position;
    final int type;
    final LiveAudioRoomListCommonHolder holder;

    RoomItemClickListener(LiveAudioRoomListCommonHolder holder, LiveInfo liveInfo, List list, int position, int type) {
        this.holder = holder;
        this.liveInfo = liveInfo;
        this.list = list;
        this.position = position;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Reports the room before launching, through the manager chosen by the room's point id
        // type.
        ScreenLogManager.getInstance(liveInfo.getPointIdType()).reportEntity(liveInfo);
        String resource = "1";

        // The tab is read at tap time, not at bind time, so the code follows whichever tab is
        // showing when the card is tapped.
        if (TextUtils.equals("_Live", MainActivity.currentTab)) {
            resource = "12";
        } else if (TextUtils.equals("_FAMILY", MainActivity.currentTab)) {
            resource = "13";
        }
        if (LiveTypeUtils.isOpenType(liveInfo.getLiveType())) {
            LiveRoomLauncher.launch(holder.context, list, position, type, resource);
        } else {
            ChatRoomAudioActivity.start(holder.context, liveInfo.getId(), type, resource);
        }
    }
}
