/*
 * Turns a tap on a LiveListHolder item into navigation, passing the holder's context6 to the
 * launchers. The tracker is notified first, then a page-type code is chosen from the current main
 * tab, and the bound LiveInfo is reported. After that, the live type selects LiveRoomLauncher for
 * open-type rooms and ChatRoomAudioActivity for all others. All data comes from the values given
 * at bind time.
 */
package com.pelraria.busniess.live.holder;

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

class LiveListClickListener implements View.OnClickListener {
    final LiveListHolder holder;
    final LiveInfo info;
    final List list;
    final int position;
    final int index;

    LiveListClickListener(LiveListHolder liveListHolder, LiveInfo liveInfo, List list, int index, int liveTabType) {
        this.holder = liveListHolder;
        this.info = liveInfo;
        this.list = list;
        this.position = index;
        // The index argument becomes position and liveTabType becomes index, so the two fields
        // hold different things than their parameter names suggest.
        this.index = liveTabType;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        String netPageType;
        if (TextUtils.equals("_Live", MainActivity.currentTab)) {
            netPageType = "12";
        } else if (TextUtils.equals("_FAMILY", MainActivity.currentTab)) {
            netPageType = "13";
        } else {
            netPageType = "1";
        }
        ScreenLogManager.getInstance(info.getPointIdType()).reportEntity(info);
        // Only the open-type path receives the list and position. The audio path needs just the
        // room id and the tab type.
        if (LiveTypeUtils.isOpenType(this.info.getLiveType())) {
            LiveRoomLauncher.launch(this.holder.context6, this.list, this.position, this.index, netPageType);
        } else {
            ChatRoomAudioActivity.start(this.holder.context6, this.info.getId(), this.index, netPageType);
        }
    }
}
