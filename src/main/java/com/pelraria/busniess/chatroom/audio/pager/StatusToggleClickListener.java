/*
 * Chooses the path a tap takes from the song's current status and owner. A song in status "1"
 * becomes "2", and any other status becomes "1". For the user's own song, the local change is
 * followed by player events and a server call, and the method returns. For another user's song
 * with allowRemote set, the path ends in a room message carrying the new status.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.channel.XMParams;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.common.drawable.StringUtils2;

/**
 * Flips a song's status between "1" and "2". Own songs (accId equals XMParams.getAccountId()) update
 * the player and server directly. Other users' songs are updated only when allowRemote is set,
 * through a room message.
 */
class StatusToggleClickListener implements View.OnClickListener {
    final MusicAlreadyListPager.MusicAlreadyAdapter adapter;
    final KtvMusic music;
    final int position;
    final boolean allowRemote;

    StatusToggleClickListener(MusicAlreadyListPager.MusicAlreadyAdapter adapter, KtvMusic music, int position, boolean allowRemote) {
        this.adapter = adapter;
        this.music = music;
        this.position = position;
        this.allowRemote = allowRemote;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Holds the status the room message will carry, so a tap on a song in status "1" sends 2.
        String clickPayStatus = "1";
        // TextUtils.equals accepts null, so a song with no status takes the else branch and
        // becomes "1".
        if (TextUtils.equals("1", music.getStatus())) {
            clickPayStatus = "2";
            music.setStatus("2");
            // Rows are redrawn at position + 1, the same offset StatusErrorCallback uses.
            adapter.notifyItemChanged(position + 1);
            //自己点的歌在本地处理并提交状态
            if (TextUtils.equals(XMParams.getAccountId(), music.getAccId())) {
                KtvMusicPlayer.sendReleaseEvent();
                KtvMusicPlayer.sendMusicEdit(4, music.getName());
                //如果是当前歌曲就改变状态
                KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
                if (currentMusic != null) {
                    // The player's current song is matched on both accId and id before its status
                    // is mirrored.
                    if (TextUtils.equals(music.getAccId(), currentMusic.getAccId()) && TextUtils.equals(music.getId(), currentMusic.getId())) {
                        currentMusic.setStatus("2");
                    }
                }

                KtvMusicPlayer.sendPlayerEvent(StringUtils2.toInt("2"));
                // An error here only shows a message; the local "2" stays.
                KtvMusicApi.changeOrderStatus(adapter.tagId, music.getId(), music.getSongId(), new SilentResultCallback(this));
                return;
            } else {
                // For other users' songs, without allowRemote the method stops after the local
                // change above.
                if (!allowRemote) {
                    return;
                }
                //远程控制通知
                String songName = music.getName();
                KtvMusicPlayer.sendMusicEdit(4, songName);
            }
        } else {
            music.setStatus("1");
            adapter.notifyItemChanged(position + 1);

            //自己点的歌在本地处理并提交状态
            if (TextUtils.equals(XMParams.getAccountId(), music.getAccId())) {
                KtvMusicPlayer.sendMusicAdd(music);
                KtvMusicPlayer.sendPlayerEvent(StringUtils2.toInt("1"));
                //如果是当前歌曲就改变状态
                KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
                if (currentMusic != null) {
                    if (TextUtils.equals(music.getAccId(), currentMusic.getAccId()) && TextUtils.equals(music.getId(), currentMusic.getId())) {
                        currentMusic.setStatus("1");
                    }
                }
                // On error, StatusErrorCallback sets the song back to "2" and redraws the row.
                KtvMusicApi.playSong(adapter.tagId, music.getId(), music.getSongId(), new StatusErrorCallback(this));
                return;
            } else {
                if (!allowRemote) {
                    return;
                }
            }
        }
        // Reached only for another user's song with allowRemote set.
        LiveMessageHelper.sendMusicMessage(music.getAccId(), music.getSongId(), music.getId(), music.getName(), StringUtils2.toInt(clickPayStatus));
    }
}
