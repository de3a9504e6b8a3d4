/*
 * Plays one audio source at a time through a single MediaPlayer. play stores the listener,
 * releases any previous player, then builds a new one and prepares it asynchronously; onPrepared
 * starts playback and notifies onStart, while completion and error callbacks are forwarded to the
 * listener last passed to play.
 */
package com.pelraria.busniess.community.helper;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioPlayerHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private MediaPlayer player;
    private PlayerListener listener;

    public void stop() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(String path, PlayerListener listener) {
        this.listener = listener;
        // Runs after the new listener is stored, releasing the old player and nulling the field
        // before a new one is built.
        stop();

        try {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null) {
            listener.onError();
        }
        // Returning false makes MediaPlayer also call onCompletion, so the listener receives
        // onError and then onCompletion.
        return false;
    }


    public interface PlayerListener {

        void onStart();

        void onCompletion();

        void onError();

    }
}
