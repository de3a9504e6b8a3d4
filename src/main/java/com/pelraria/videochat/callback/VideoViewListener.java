/*
 * Notified when a video view resets or changes size or position.
 */
package com.pelraria.videochat.callback;

public interface VideoViewListener {
    void onReset();
    void onSizeChanged(int width, int height);
    void onPositionChanged(int width, int height);
}
