/*
 * Download listener that, once the lyrics download succeeds, reaches the KTV layout through the
 * stored callback and reports the player's song id as changed, without rechecking who is singing.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.download2.DownloadListener;

class KtvUserPlayerSongTask extends DownloadListener {
    final KtvSeatDetailsCallback callback;
    final KtvUserPlayer player;

    KtvUserPlayerSongTask(KtvSeatDetailsCallback cb, KtvUserPlayer ktvPlayer) {
        this.callback = cb;
        this.player = ktvPlayer;
    }

    @Override
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        callback.ktvLayout.onSongChanged(player.getSongId());
    }
}
