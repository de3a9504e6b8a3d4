/*
 * Plays the turn-off sound once, without looping, and stops all sound when it finishes.
 */
package com.pelraria.videochat.call2;

final class DelayedSoundTurnOff implements Runnable {
    @Override
    public void run() {
        SoundEffects.soundPlayer.play("sound_turn_off.wav", false, new SoundTurnOffListener(this));
    }
}
