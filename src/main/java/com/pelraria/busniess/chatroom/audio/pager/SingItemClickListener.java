/*
 * Click handler for one sung-list row: it records the click, sends music edit event 3 with the
 * song name, syncs lyric time in the player, then asks the server to stop the song in room
 * adapter.tagId. The reply goes to SingDeleteResultCallback, which reads adapter, music and
 * refreshOnChange back from this listener.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;

class SingItemClickListener implements View.OnClickListener {
    final MusicAlreadyListPager.MusicAlreadyAdapter adapter;
    final KtvMusic music;
    final int position;
    final boolean refreshOnChange;

    SingItemClickListener(MusicAlreadyListPager.MusicAlreadyAdapter adapter, KtvMusic music, int position, boolean refreshOnChange) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
        this.refreshOnChange = refreshOnChange;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        KtvMusicPlayer.sendMusicEdit(3, music.getName());
        KtvMusicPlayer.getInstance().syncLrcTime();
        KtvMusicApi.stopSong(adapter.tagId, music.getId(), music.getSongId(), new SingDeleteResultCallback(this));
    }
}
