/*
 * Second step after MusicRequestCallback: it reads that callback's adapter, position, view and
 * music. It passes the lyric request's resource to startPlayback with the flag false. On error it
 * shows the message, re-enables the button, sets the status to "0" and refreshes the row.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;

class ResourceAddCallback implements RequestCallback<KtvMusicResource> {
    final MusicRequestCallback callback;

    ResourceAddCallback(MusicRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(KtvMusicResource ktvMusicResource) {
        callback.adapter.startPlayback(callback.position, ktvMusicResource, callback.view, callback.music, false);
    }

    @Override
    public void onError(int i, String msg) {
        UserErrorToaster.showErrorMessage(msg);
        callback.view.setEnabled(true);
        callback.music.setStatus("0");
        callback.adapter.notifyItemChanged(callback.position);
    }
}
