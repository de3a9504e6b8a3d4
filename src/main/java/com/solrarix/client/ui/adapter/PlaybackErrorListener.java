/*
 * Logs playback errors from a voice message's MediaPlayer. The holder is kept but not read here.
 */
package com.solrarix.client.ui.adapter;

import android.media.MediaPlayer;

import com.solrarix.client.lib.Logger;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final ChatListAdapter.MessageViewHolder holder;

    PlaybackErrorListener(ChatListAdapter.MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.error("ClientChatListAdapter", "MediaPlayer - onError");
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
        // completion listener, if one is set.
        return false;
    }
}
