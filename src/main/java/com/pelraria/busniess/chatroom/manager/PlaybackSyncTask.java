package com.pelraria.busniess.chatroom.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.channel.XMParams;

/**
 * Runs on lrcSyncThread, sampling the music position about once a second and broadcasting it as
 * lyric time.
 */
class PlaybackSyncTask implements Runnable {

    private StoppableThread thread;

    final KtvMusicPlayer player;

    PlaybackSyncTask(KtvMusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.thread = this.player.lrcSyncThread;
        while (this.thread.isRunning()) {
            // currentMusic is read once a turn, because another thread may clear it at any time.
            KtvMusic music = this.player.currentMusic;
            // Only the device whose account id matches the current song's account id samples and
            // sends the position.
            if (KtvMusicPlayer.status == KtvMusicPlayer.Status.Started && music != null && TextUtils.equals(XMParams.getAccountId(), music.getAccId())) {
                KtvMusicPlayer.lrcTime = RtcEngineManager.getInstance().getMusicPosition();
                KtvMusicPlayer.lastElapsedTime = SystemClock.elapsedRealtime();
                this.player.sendLrcTime(music.getId(), RtcEngineManager.getInstance().getMusicDuration(), KtvMusicPlayer.lrcTime);
            }
            try {
                // An interrupt ends the loop at once instead of waiting for running to become
                // false.
                Thread.sleep(999L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
