/*
 * Once a seat selection completes, it asks the server to choose the song and sends a music edit
 * for its URL. This happens only when a seat was selected and the room's second sub live type is
 * "3".
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.b.m.callbacks.ChatRoomState;

class KtvPlayCallback implements CompleteCallback<SeatSelection> {
    final AudioViewContainer container;
    final String roomId;
    final String musicId;
    final String musicUrl;

    KtvPlayCallback(AudioViewContainer container, String roomId, String musicId, String musicUrl) {
        this.container = container;
        this.roomId = roomId;
        this.musicId = musicId;
        this.musicUrl = musicUrl;
    }

    @Override
    public void onComplete(SeatSelection selection) {
        // Both checks must pass, and a false selection or any other sub type does nothing.
        // selection must not be null, because its field is read directly.
        if (selection.selected && TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
            // A null callback is passed, so the chooseSong result is never observed.
            KtvMusicApi.chooseSong(this.container.liveId, this.roomId, this.musicId, (RequestCallback) null);
            KtvMusicPlayer.sendMusicEdit(1, this.musicUrl);
        }

    }
}
