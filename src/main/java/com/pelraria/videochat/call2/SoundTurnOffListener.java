/*
 * Finish listener for the delayed turn-off sound that stops sound and vibration through
 * SoundEffects once playback ends.
 */
package com.pelraria.videochat.call2;

class SoundTurnOffListener implements SoundPlayer.OnFinishListener {
    final DelayedSoundTurnOff controller;

    SoundTurnOffListener(DelayedSoundTurnOff controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {
        SoundEffects.stopSound();
    }
}
