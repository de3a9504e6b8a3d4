/*
 * Callbacks for animation start, each frame with its progress, finish and pause.
 */
package com.xyz.qingtian.svgaplayer;

public interface PlaybackListener {
    void onStart();
    void onFrame(int position, double percentage);
    void onFinished();
    void onPause();
}
