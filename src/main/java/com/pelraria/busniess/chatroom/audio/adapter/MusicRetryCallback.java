/*
 * Passes a song resource to the adapter's startPlayback with the final flag true;
 * ResourceAddCallback makes the same call with false. On error it shows the message and resets the
 * row's button and status to "0". It returns early once the adapter is released, so no row is
 * touched.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import android.widget.TextView;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;

class MusicRetryCallback implements RequestCallback<KtvMusicResource> {

    final MusicNormalListAdapter adapter;
    final int position;
    final TextView view;
    final KtvMusic music;

    MusicRetryCallback(MusicNormalListAdapter adapter, int position, TextView view, KtvMusic music) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.music = music;
    }

    @Override
    public void onSuccess(KtvMusicResource ktvMusicResource) {
        adapter.startPlayback(position, ktvMusicResource, view, music, true);
    }

    @Override
    public void onError(int code, String msg) {
        if (adapter.released) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        view.setEnabled(true);
        music.setStatus("0");
        adapter.notifyItemChanged(position);
    }
}
