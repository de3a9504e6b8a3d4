package com.pelraria.busniess.community.video.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The full-screen player of a post's video and of the video picked for a post: plays one path on
 * a VideoView, hands the player's info and error events to ijkplayer-style listeners (without a
 * player object) and ticks the play time once a second while it plays. Play mode 0 fills the
 * screen (cropping the video), 1 fits the video inside it.
 */
public class FullScreenVideoPlayView extends FrameLayout {

    static final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    final VideoView videoView;
    VideoDscView videoDscView;
    long playTime;
    private final PlaybackProgressTask progressTask = new PlaybackProgressTask(this);
    private int playMode;
    private boolean paused;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private OnVideoSizeChangedListener sizeListener;

    public FullScreenVideoPlayView(Context context) {
        this(context, null);
    }

    public FullScreenVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnInfoListener((mp, what, extra) -> infoListener != null && infoListener.onInfo(null, what, extra));
        videoView.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progressTask);
            if (errorListener != null) {
                errorListener.onError(null, what, extra);
            }
            // Handled: the listeners show their own toast instead of the system's error dialog.
            return true;
        });
        videoView.setOnCompletionListener(mp -> handler.removeCallbacks(progressTask));
    }

    /** The description overlay beside this view in the page gets the play progress. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (videoDscView == null && getParent() instanceof android.view.ViewGroup) {
            android.view.ViewGroup parent = (android.view.ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof VideoDscView) {
                    videoDscView = (VideoDscView) parent.getChildAt(i);
                }
            }
        }
    }

    private void onPrepared(MediaPlayer mp) {
        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();
        if (width > 0 && height > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = playMode == 0 ? Math.max((float) getWidth() / width, (float) getHeight() / height)
                    : Math.min((float) getWidth() / width, (float) getHeight() / height);
            videoView.setLayoutParams(new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER));
        }
        if (sizeListener != null) {
            sizeListener.onVideoSizeChanged(width, height);
        }
    }

    public void setVideoPath(String path, int playMode) {
        this.playMode = playMode;
        videoView.setVideoPath(path);
    }

    public void startPlay() {
        paused = false;
        videoView.start();
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, 1000);
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPlayingListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        videoView.pause();
        handler.removeCallbacks(progressTask);
    }

    public void resume() {
        if (paused) {
            startPlay();
        }
    }

    /** position in milliseconds. */
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void release() {
        handler.removeCallbacks(progressTask);
        videoView.stopPlayback();
    }
}
