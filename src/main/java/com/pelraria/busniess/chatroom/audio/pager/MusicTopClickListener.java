/*
 * Click handler for the pin-to-top button on a chosen-song row. It sends setSongTop for that song
 * under the adapter's tagId, and SongTopCallback reads the adapter and song back through this
 * listener.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;

class MusicTopClickListener implements View.OnClickListener {
    final MusicAlreadyListPager.MusicAlreadyAdapter adapter;
    final KtvMusic music;

    MusicTopClickListener(MusicAlreadyListPager.MusicAlreadyAdapter adapter, KtvMusic music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        KtvMusicApi.setSongTop(adapter.tagId, music.getId(), music.getSongId(), new SongTopCallback(this));
    }
}
