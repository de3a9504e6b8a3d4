/*
 * Applies a KTV state update: the shared KtvMusicPlayer and the input layout get the new player
 * list and song count, the KTV view is shown and the seats are cleared. With a non-null player, a
 * KtvMusic copy of that player's song becomes current on both the layout and the player, and audio
 * settings are applied. Its lyrics are then downloaded, after which KtvUserPlayerSongTask tells
 * the layout the song changed.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvSeatUserMusicDetails;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.manager.KtvMusicCache;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.chatroom.callback.KtvPlayCallback;

class KtvSeatDetailsCallback implements KtvPlayCallback {
    final AudioSeatsLayoutKTV ktvLayout;
    final LiveInputLayout inputLayout;

    KtvSeatDetailsCallback(AudioSeatsLayoutKTV ktv, LiveInputLayout layout) {
        this.ktvLayout = ktv;
        this.inputLayout = layout;
    }

    @Override
    public void onPlayerMusicChanged(KtvUserPlayer player, KtvSeatUserMusicDetails details) {
        KtvMusicPlayer.getInstance().setUserPlayerList(details.getUserPlayStatusList());
        // The count goes into a static field on KtvMusicPlayer and is read back from there for the
        // input layout.
        KtvMusicPlayer.seekState = details.getPlaySongCount();

        inputLayout.updateSongCount(KtvMusicPlayer.seekState);
        inputLayout.showKtvView();
        ktvLayout.clearSeats();
        if (player != null) {
            KtvMusic ktvMusic = new KtvMusic();
            ktvMusic.setId(player.getId());
            ktvMusic.setAccId(player.getAccId());
            ktvMusic.setNickName(player.getNickName());
            ktvMusic.setSongId(player.getSongId());
            ktvMusic.setSinger(player.getSinger());
            ktvMusic.setName(player.getName());
            ktvMusic.setHeadImg(player.getHeadImg());
            ktvMusic.setStatus(player.getPlayStatus());
            ktvLayout.setCurrentMusic(ktvMusic);

            KtvMusicPlayer.getInstance().setCurrentMusic(ktvMusic);
            // Singer-specific settings apply only when the current user is the one singing; every
            // other user gets the general settings.
            if (KtvMusicPlayer.getInstance().isCurrentUserSinging()) {
                KtvMusicPlayer.applyCurrentSettings();
            } else {
                KtvMusicPlayer.applySettings();
            }

            KtvMusicCache.getInstance().downloadLyrics(player.getLyric(), player.getSongId(), new KtvUserPlayerSongTask(this, player));
        }
    }
}
