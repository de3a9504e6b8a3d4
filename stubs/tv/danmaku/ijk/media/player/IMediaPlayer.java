package tv.danmaku.ijk.media.player;

/** Stand-in for ijkplayer (IMediaPlayer): the player events the app listens to; the info codes are the platform MediaPlayer's. */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /** Playback is ready. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    /** Playback reached the end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Playback failed. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /** Playback info (buffering, first frame). */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
