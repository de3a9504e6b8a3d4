/*
 * First step of requesting a song by room. On success it fetches the song's lyric with the stored
 * room id and hands the next step to a ResourceAddCallback built on this object. The resource
 * passed to onSuccess is not used. ResourceAddCallback reads this object's adapter, view, music
 * and position fields directly.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.widget.TextView;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;

class MusicRequestCallback implements RequestCallback<KtvMusicResource> {

    final MusicNormalListAdapter adapter;
    /**
     * Holds the room id given to the constructor. It becomes the first argument of fetchLyric.
     */
    final String source;
    final KtvMusic music;
    final int position;
    final TextView view;

    MusicRequestCallback(MusicNormalListAdapter adapter, String roomId, KtvMusic music, int position, TextView view) {
        this.adapter = adapter;
        source = roomId;
        this.music = music;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onSuccess(KtvMusicResource ktvMusicResource) {
        LiveRoomApi.fetchLyric(source, music.getId(), "0", new ResourceAddCallback(this));
    }

    @Override
    public void onError(int i, String msg) {  //点歌失败
        // Unless the adapter is released, re-enables the button and resets the status to "0", so
        // the song can be requested again.
        if (!adapter.released) {
            UserErrorToaster.showErrorMessage(msg);
            view.setEnabled(true);
            music.setStatus("0");
            // The refresh targets the song's own row, as every callback here does.
            adapter.notifyItemChanged(position); //刷新列表
        }
    }
}
