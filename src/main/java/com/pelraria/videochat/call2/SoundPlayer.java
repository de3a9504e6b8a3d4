/*
 * Plays an asset sound with a single MediaPlayer that is replaced on each play call. Preparation
 * is asynchronous, so playback starts in the prepared listener, and the prepared flag makes resume
 * wait until then. Completion and errors both end in the caller's OnFinishListener. Old players
 * are released on a ThreadPools background thread.
 */
package com.pelraria.videochat.call2;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.ThreadPools;

public class SoundPlayer {
    private MediaPlayer mediaPlayer;
    /**
     * Reset at the start of each play and set once the new player is prepared; resume does nothing
     * while it is false.
     */
    boolean prepared;

    public void pause() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(String assetPath, final boolean loop, final OnFinishListener listener) {
        AssetFileDescriptor fd = null;

        try {
            prepared = false;
            // The asset is opened before the old player is released, so a missing asset throws
            // before the current sound is touched.
            fd = AppGlobals.getContext().getApplicationContext().getAssets().openFd(assetPath);

            // release() captures the current player before the field is reassigned below, so the
            // background task releases the old instance and not the new one.
            release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.setLooping(loop);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    if (mp != null) {
                        mp.start();
                    }

                    prepared = true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (listener != null) {
                        listener.onFinish();
                    }

                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener, and onFinish fires once.
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // MediaPlayer allows the descriptor to be closed once setDataSource returns, so it is
            // closed here on both the success and failure paths.
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resume() {
        try {
            if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // The task releases whichever player the field held at the moment release() was called.
        final MediaPlayer[] mediaPlayers = new MediaPlayer[]{mediaPlayer};
        ThreadPools.execute(new Runnable() {
            public void run() {
                try {
                    if (mediaPlayers[0] != null) {
                        mediaPlayers[0].release();
                        mediaPlayers[0] = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
