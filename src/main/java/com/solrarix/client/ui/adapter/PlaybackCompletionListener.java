/*
 * Cleans up after a voice clip finishes playing. It notifies the player's callback, frees the
 * MediaPlayer and clears the adapter's reference to it.
 */
package com.solrarix.client.ui.adapter;

import android.media.MediaPlayer;

import com.solrarix.client.lib.Logger;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final ChatListAdapter.VoicePlayer voicePlayer;

    PlaybackCompletionListener(ChatListAdapter.VoicePlayer voicePlayer) {
        this.voicePlayer = voicePlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // play audio is complete
        Logger.info("ClientChatListAdapter", "MediaPlayer - completePlaying");
        voicePlayer.callback.onPlaybackCompleted();
        // The player is released before its field is cleared, so the adapter never keeps a
        // reference to a released player.
        mp.release();
        voicePlayer.adapter.mediaPlayer = null;
    }
}
