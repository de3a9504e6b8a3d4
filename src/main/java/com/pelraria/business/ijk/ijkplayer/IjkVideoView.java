/*
 * Plays one URI at a time through an android.media.MediaPlayer drawing on a TextureView that fills
 * this layout, and passes prepare, completion, error and info events to the ijkplayer listeners
 * with null in place of the player. A player is created only once both the URI from setVideoURI
 * and the texture's Surface exist, so either may come first. Losing the surface releases the
 * player, and a new surface opens the URI again from the beginning. A start() asked for before
 * preparation is held in startWhenPrepared and carried out by the prepared callback.
 */
package com.pelraria.business.ijk.ijkplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view for the feed: it plays one URI at a time on a TextureView and reports the player's
 * events to the ijkplayer-style listeners (which get no player object here). Its state goes
 * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class IjkVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "IjkVideoView";
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private final TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;
    private int currentState = STATE_IDLE;
    /**
     * A start asked for before the player was prepared; it stays set after that start, so a player
     * reopened for a new surface starts playing again too.
     */
    private boolean startWhenPrepared;
    /**
     * Kept so that a volume set before a player exists is applied in the prepared callback.
     */
    private float leftVolume = 1.0f;
    private float rightVolume = 1.0f;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    /**
     * renderType is kept for the callers' sake: every type renders on a TextureView.
     */
    public IjkVideoView(Context context, int renderType) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new URI drops any pending start, so start() has to be called after this to play it.
        startWhenPrepared = false;
        openVideo();
    }

    public void start() {
        // Only a prepared, playing, paused or completed player can start; in any other state the
        // request waits for the prepared callback.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Also cancels a start still waiting for preparation, so pausing before prepare keeps the
        // video from starting.
        startWhenPrepared = false;
    }

    public void stopPlayback() {
        release();
        startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentStatue() {
        return currentState;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * Starts preparing once both the URI and the surface are there.
     */
    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Any earlier player is reset and released first, so this view holds at most one player.
        release();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            currentState = STATE_PREPARED;
            mp.setVolume(leftVolume, rightVolume);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
            // mediaPlayer == mp skips a player that has since been replaced; start() then sees
            // STATE_PREPARED and plays.
            if (startWhenPrepared && mediaPlayer == mp) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            currentState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(null);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            // With no listener, or one returning false, MediaPlayer treats the error as unhandled
            // and also calls the completion callback, which moves the state from ERROR to
            // PLAYBACK_COMPLETED.
            return onErrorListener != null && onErrorListener.onError(null, what, extra);
        });
        player.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(null, what, extra));
        try {
            player.setDataSource(getContext(), uri);
            player.setSurface(surface);
            currentState = STATE_PREPARING;
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + uri, e);
            // A failed setDataSource or setSurface is reported as MEDIA_ERROR_UNKNOWN with extra
            // 0; the player stays assigned, but isInPlaybackState is false for it.
            currentState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // openVideo can reach the error listener synchronously, and that listener may call pause
        // or stopPlayback; afterwards the pending start is put back to what it was before.
        boolean wasStarting = startWhenPrepared;
        openVideo();
        startWhenPrepared = wasStarting;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture; a new Surface is made
        // when a texture becomes available again.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
