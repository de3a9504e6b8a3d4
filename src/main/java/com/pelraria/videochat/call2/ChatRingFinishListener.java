/*
 * Finish callback for SoundPlayer that likewise calls SoundEffects.stopSound.
 */
package com.pelraria.videochat.call2;

final class ChatRingFinishListener implements SoundPlayer.OnFinishListener {
    public void onFinish() {
        SoundEffects.stopSound();
    }
}
