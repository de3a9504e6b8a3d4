/*
 * Click handler that reports the click to the tracker and then opens the KTV song list dialog for
 * the current live id, using the KTV layout's context.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.ktv.dialog.KtvMusicListDialog;

/**
 * 打开KTV歌曲列表
 */
class RoomOpenClickListener implements View.OnClickListener {

    final AudioSeatsLayoutKTV ktvLayout;

    RoomOpenClickListener(AudioSeatsLayoutKTV ktvLayout) {
        this.ktvLayout = ktvLayout;
    }

    @Override
    public void onClick(View v) {
        // Tracking comes first, so the click is recorded even if opening the dialog throws.
        TrackMethodHook.onClick(v);
        String liveId = ChatRoomState.getInstance().getLiveId();
        KtvMusicListDialog.show2(ktvLayout.getContext(), liveId);
    }
}
