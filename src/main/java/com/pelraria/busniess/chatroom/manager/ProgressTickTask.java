/*
 * Runs on the player's displayThread. Every 100 ms it posts an estimated lyric position to
 * mainHandler as message 100. Clearing the running flag or interrupting the thread ends the loop.
 */
package com.pelraria.busniess.chatroom.manager;

import android.os.SystemClock;

class ProgressTickTask implements Runnable {

    private StoppableThread thread;

    final KtvMusicPlayer player;

    ProgressTickTask(KtvMusicPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.thread = this.player.displayThread;
        while (this.thread.isRunning()) {
            if (KtvMusicPlayer.lastElapsedTime != 0) {
                long elapsed = SystemClock.elapsedRealtime() - KtvMusicPlayer.lastElapsedTime;
                // Extrapolate the lyric position from the last synced time
                if (elapsed <= 1000) {
                    long position = KtvMusicPlayer.lrcTime + elapsed;
                    this.player.mainHandler.obtainMessage(100, Long.valueOf(position)).sendToTarget();
                }
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
