/*
 * Stops all sound and vibration when the connect sound finishes playing.
 */
package com.pelraria.videochat.call2;

final class RingbackFinishListener implements SoundPlayer.OnFinishListener {
    @Override
    public void onFinish() {
        SoundEffects.stopSound();
    }
}
