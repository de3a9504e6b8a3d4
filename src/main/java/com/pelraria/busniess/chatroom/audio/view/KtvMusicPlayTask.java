/*
 * Runnable that switches the seats area into KTV playback using data captured at construction. It
 * first hands the user list to the shared KtvMusicPlayer, clears the seats and shows the KTV view
 * in the input layout, and only then starts the music with its lyric JSON.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.live.view.LiveInputLayout;

import java.util.List;

import org.json.JSONObject;

class KtvMusicPlayTask implements Runnable {
    final AudioSeatsLayoutKTV ktvLayout;
    final List userIds;
    final LiveInputLayout inputLayout;
    final KtvMusic music;
    final JSONObject json;

    KtvMusicPlayTask(AudioSeatsLayoutKTV ktv, List list, LiveInputLayout layout, KtvMusic ktvMusic, JSONObject object) {
        this.ktvLayout = ktv;
        this.userIds = list;
        this.inputLayout = layout;
        this.music = ktvMusic;
        this.json = object;
    }

    @Override
    public void run() {
        KtvMusicPlayer.getInstance().setUserPlayerList(userIds);
        ktvLayout.clearSeats();
        inputLayout.showKtvView();

        ktvLayout.playMusicWithLyric(music, json);
    }
}
