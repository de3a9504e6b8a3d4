/*
 * Keeps at most one MediaRecorder and one MediaPlayer in a process-wide instance. Starting a
 * recording first ends any playback and any earlier recording, and starting a playback ends the
 * current one; each old callback is told false. Recording writes an AAC .m4a file under
 * ImPaths.audioDir, and getRecordPath and getDuration describe the last one until release clears
 * them. Every end, normal or failed, goes through stopRecording or finishPlay, which release the
 * native object, null its field and hand the stored callback its result.
 */
package com.pelraria.busniess.im.video;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.busniess.im.utils.ImPaths;

/**
 * Records voice messages and plays voice files, one at a time. The callback of a recording is
 * told true when it was stopped normally; the callback of a playback true when it played to the
 * end, false when it was stopped or failed.
 */
public class VideoPlayerManager {
    private static final String TAG = "VideoPlayerManager";
    private static final VideoPlayerManager instance = new VideoPlayerManager();

    public interface VideoCallback {
        void onResult(Boolean success);
    }

    /**
     * A voice played from its URL: onProgress gets the download (buffering) percent, onFinished
     * what a VideoCallback's onResult gets.
     */
    public interface SoundDownloadCallback {
        void onProgress(int percent);

        void onFinished(Boolean played);
    }

    private MediaPlayer player;
    private MediaRecorder recorder;
    /**
     * Each callback is cleared as it is called, so it hears at most one result.
     */
    private VideoCallback playCallback;
    private VideoCallback recordCallback;
    private String recordPath;
    private long recordStart;
    private int duration;

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public void startRecord(VideoCallback callback) {
        // Ends the current playback first (its callback gets false), then any open recording,
        // whose callback also gets false.
        stop();
        stopRecording(false);
        recordCallback = callback;
        // Named by the current time in milliseconds, so successive recordings get new files.
        recordPath = ImPaths.audioDir + System.currentTimeMillis() + ".m4a";
        // Reset here so a failed start leaves a duration of 0.
        duration = 0;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            // Taken only after start() returns, so the duration covers the recorded audio.
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            ImLogger.e(TAG, "startRecord failed: " + e.getMessage());
            // Releases a recorder that was created and tells the callback false.
            stopRecording(false);
        }
    }

    public void stopRecord() {
        stopRecording(true);
    }

    private void stopRecording(boolean success) {
        if (recorder == null) {
            return;
        }
        try {
            // Any exception from stop() turns the result into false and leaves duration unchanged.
            recorder.stop();
            duration = (int) (SystemClock.elapsedRealtime() - recordStart);
        } catch (Exception e) {
            success = false;
        }
        recorder.release();
        recorder = null;
        // The callback is taken and cleared before it runs, so a callback that starts a new
        // recording does not get its new callback wiped.
        VideoCallback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            callback.onResult(success);
        }
    }

    public String getRecordPath() {
        return recordPath;
    }

    /**
     * Length of the last recording in milliseconds.
     */
    public int getDuration() {
        return duration;
    }

    public void play(String path, VideoCallback callback) {
        stop();
        // Set after stop(), so the earlier callback, not this one, receives the false from
        // stopping.
        playCallback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reaching the end releases the player and reports true.
                    finishPlay(true);
                }
            });
            // prepare() is synchronous: it returns once the source is ready or throws, and the
            // catch then reports false.
            player.prepare();
            player.start();
        } catch (Exception e) {
            ImLogger.e(TAG, "play failed: " + e.getMessage());
            finishPlay(false);
        }
    }

    public void play(String url, final SoundDownloadCallback callback) {
        play(url, callback == null ? null : new VideoCallback() {
            @Override
            public void onResult(Boolean success) {
                callback.onFinished(success);
            }
        });
        // player is still set only when play succeeded, so a failed start gets no buffering
        // listener; its callback has already had onFinished(false).
        if (player != null && callback != null) {
            player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    callback.onProgress(percent);
                }
            });
        }
    }

    /**
     * Milliseconds played of the current voice, 0 when none plays.
     */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /**
     * Goes on after pause().
     */
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        if (player != null) {
            finishPlay(false);
        }
    }

    /**
     * The player is released and nulled before the callback runs, so a callback that calls play
     * again finds nothing left to stop.
     */
    private void finishPlay(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        VideoCallback callback = playCallback;
        playCallback = null;
        if (callback != null) {
            callback.onResult(success);
        }
    }

    /**
     * Stops the playback and the recording.
     */
    public void stopAll() {
        stop();
        stopRecording(false);
    }

    public void release() {
        stopAll();
        // After release getRecordPath returns null and getDuration 0.
        recordPath = null;
        duration = 0;
    }
}
