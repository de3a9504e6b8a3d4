/*
 * Handles the reply to a pin-to-top request. On true it asks the adapter's callback to refresh and
 * sends a music edit with code 2 and the song name. On false or error it shows a toast.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class SongTopCallback implements RequestCallback<Boolean> {
    final MusicTopClickListener parent;

    SongTopCallback(MusicTopClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Boolean data) {
        if (data) {
            // With no adapter callback, a successful pin does nothing, not even the sendMusicEdit
            // call.
            if (parent.adapter.callback != null) {
                parent.adapter.callback.onRefresh();
                KtvMusicPlayer.sendMusicEdit(2, parent.music.getName());
            }
        } else {
            UserErrorToaster.showErrorMessage("歌曲置顶失败，请重试！");
        }
    }

    @Override
    public void onError(int code, String message) {
        // The server's message is shown as it is.
        UserErrorToaster.showErrorMessage(message);
    }
}
