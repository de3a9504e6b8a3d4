/*
 * Click handler for a row in the chosen-song list. It asks KtvMusicApi to delete that song under
 * the adapter's tagId and passes this listener to a DeleteSongCallback for the reply.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;

class MusicAlreadyItemClickListener implements View.OnClickListener {
    final MusicAlreadyListPager.MusicAlreadyAdapter adapter;
    final KtvMusic music;
    /**
     * Row index captured when the listener is built, not looked up again at click time.
     */
    final int position;

    MusicAlreadyItemClickListener(MusicAlreadyListPager.MusicAlreadyAdapter adapter, KtvMusic music, int position) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Both the entry id and the song id are sent. The adapter's tagId is read at click time.
        KtvMusicApi.deleteChosenSong(adapter.tagId, music.getId(), music.getSongId(), new DeleteSongCallback(this));
    }
}
