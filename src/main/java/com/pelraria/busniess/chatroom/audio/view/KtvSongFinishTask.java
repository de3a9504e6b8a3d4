/*
 * Download listener that, on success, makes the captured music current in KtvMusicPlayer and tells
 * the KTV layout that the song changed.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.download2.DownloadListener;

class KtvSongFinishTask extends DownloadListener {
    final AudioSeatsLayoutKTV ktvLayout;
    final KtvMusic music;
    final String songId;

    KtvSongFinishTask(AudioSeatsLayoutKTV ktv, KtvMusic ktvMusic, String s) {
        this.ktvLayout = ktv;
        this.music = ktvMusic;
        this.songId = s;
    }

    @Override
    public void onDownloadSuccess() {
        super.onDownloadSuccess();
        KtvUserPlayer player = KtvMusicPlayer.getInstance().getSingingUser();
        // The switch happens only if the singing user still has the same id as this music, so a
        // download that completes after the singer changed, or with no singer, does not switch the
        // song.
        if (player == null || !TextUtils.equals(music.getId(), player.getId())) {
            return;
        }
        KtvMusicPlayer.getInstance().setCurrentMusic(music);

        ktvLayout.onSongChanged(songId);
    }
}
