/*
 * Delivers KtvMusicPlayer events to its listener on the looper given at construction, so listener
 * methods run on that looper's thread. Codes map as follows: 100 is progress from a Long obj, 101
 * is volume from an Integer obj, 102 is an error code from arg1, 103 is paused, 104 stopped, 105
 * finished and 106 prepared. Other codes are ignored, and so is any message when no listener is
 * set.
 */
package com.pelraria.busniess.chatroom.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

class PlayerMessageHandler extends Handler {

    final KtvMusicPlayer player;

    PlayerMessageHandler(KtvMusicPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            if (this.player.listener != null) {
                // The obj must be a Long here, and an Integer for 101, or the cast throws on the
                // handler thread.
                this.player.listener.onProgress(((Long) msg.obj).longValue());
            }
        } else if (msg.what == 102) {
            if (this.player.listener != null) {
                this.player.listener.onErrorCode(msg.arg1);
            }
        } else if (msg.what == 101) {
            if (this.player.listener != null) {
                this.player.listener.onVolumeChanged(((Integer) msg.obj).intValue());
            }
        } else if (msg.what == 103) {
            if (this.player.listener != null) {
                this.player.listener.onPausedState();
            }
        } else if (msg.what == 104) {
            if (this.player.listener != null) {
                this.player.listener.onStopped();
            }
        } else if (msg.what == 105) {
            if (this.player.listener != null) {
                this.player.listener.onFinished();
            }
        } else if (msg.what == 106 && this.player.listener != null) {
            this.player.listener.onPrepared();
        }
    }
}
