/*
 * Keeps one process-wide player that lazily creates a single-stream SoundPool and plays raw
 * resources by id. It caches the id that SoundPool.load returns for each resource. The first
 * request for a resource loads it, and SoundLoadListener plays it when loading completes; later
 * requests play the cached id at once.
 */
package com.pelraria.coinrain.animation;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.pelraria.app.AppGlobals;

import java.util.HashMap;

public class SoundPlayer {

    private static SoundPlayer instance;

    private SoundPool soundPool;
    /**
     * Maps a resource id to the id returned by load; the entry is stored before loading completes.
     */
    private HashMap<Integer, Integer> loadedIds = new HashMap<>();
    /**
     * Holds the last loaded or played id; it is package-visible so SoundLoadListener can read it
     * when a load completes.
     */
    int streamId;
    private boolean disabled;

    private SoundPlayer() {
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void play(int resId) {
        try {
            if (disabled) return;
            if (soundPool == null) {
                // Uses the Builder from API 21 onward; older releases use the constructor with the
                // music stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    soundPool = new SoundPool.Builder()
                            .setMaxStreams(1)
                            .build();
                } else {
                    soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
                }
            }

            if (loadedIds.containsKey(resId)) {
//                play
                streamId = loadedIds.get(resId);
                soundPool.play(streamId, 1, 1, 1, 0, 1);
            } else {
                streamId = soundPool.load(AppGlobals.getContext(), resId, 1);
                loadedIds.put(resId, streamId);
//                set listener
                soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
            }
        } catch (Exception e) {
            // Any failure is only printed, so play never throws to its caller.
            e.printStackTrace();
        }
    }

}
