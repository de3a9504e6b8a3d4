/*
 * Callbacks that the view's dispatch runnables call to report playback: stop, frame availability,
 * progress with frame count and index, failure, recycling and completion.
 */
package com.xyz.qingtian.apng.loader;

import com.xyz.qingtian.apng.params.PlayParams;

public interface AnimationListener {
    void onStop();

    void onFrameAvailable(PlayParams params);

    void onFrameUpdateChecked(PlayParams params, int frameCount, int frameIndex);

    void onFrameFailed(PlayParams params);

    void onFrameUpdate(PlayParams params, int frameCount, int frameIndex);

    void onFrameRecycle(PlayParams params);

    void onFrameDone(PlayParams params);
}
