/*
 * Opens the live room behind an official-list row. Each tap first reports the LiveInfo to the
 * ScreenLogManager for its point-id type. Open-type lives then go through LiveRoomLauncher with
 * the adapter's whole list and the row position, and every other type opens ChatRoomAudioActivity
 * by the live id.
 */
package com.pelraria.busniess.family.adapter;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.screenlog.ScreenLogManager;

class FamilyOfficialClickListener implements View.OnClickListener {
    final FamilyOfficialAdapter adapter;
    final LiveInfo liveInfo;
    final int position;

    FamilyOfficialClickListener(FamilyOfficialAdapter adapter, LiveInfo liveInfo, int position) {
        this.adapter = adapter;
        this.liveInfo = liveInfo;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Reporting happens on every tap, before either navigation path, with no throttle.
        ScreenLogManager.getInstance(liveInfo.getPointIdType()).reportEntity(liveInfo);
        if (LiveTypeUtils.isOpenType(liveInfo.getLiveType())) {
            // The launcher gets the full liveList and the position rather than this liveInfo
            // alone. The values 14 and adapter.tag are passed unchanged in both branches.
            LiveRoomLauncher.launch(adapter.context, adapter.liveList, position, 14,adapter.tag);
        } else {
            ChatRoomAudioActivity.start(adapter.context, liveInfo.getId(), 14,adapter.tag);
        }
    }
}
