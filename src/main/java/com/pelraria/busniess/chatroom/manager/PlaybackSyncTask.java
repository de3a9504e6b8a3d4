package com.pelraria.busniess.chatroom.manager;

import android.os.SystemClock;
import android.text.TextUtils;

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
            // Only the device whose account id matches the current song's account id samples and
            // sends the position.
            if (KtvMusicPlayer.status == KtvMusicPlayer.Status.Started && this.player.currentMusic != null && TextUtils.equals(XMParams.getAccountId(), this.player.currentMusic.getAccId())) {
                KtvMusicPlayer.lrcTime = RtcEngineManager.getInstance().getMusicPosition();
                KtvMusicPlayer.lastElapsedTime = SystemClock.elapsedRealtime();
                // currentMusic is read again because another thread may clear it between checks.
                if (this.player.currentMusic != null) {
                    this.player.sendLrcTime(this.player.currentMusic.getId(), RtcEngineManager.getInstance().getMusicDuration(), KtvMusicPlayer.lrcTime);
                }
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
