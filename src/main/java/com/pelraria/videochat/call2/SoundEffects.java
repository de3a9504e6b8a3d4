/*
 * Static front for call sounds, with one SoundPlayer shared by every method. The connect and
 * turn-off sounds first stop whatever is playing, then play once and stop again when they finish.
 * The waiting sound loops, and whether it plays depends on the caller tag and the ringer mode.
 */
package com.pelraria.videochat.call2;

import android.content.Context;

import com.pelraria.chat.message.AudioModeUtil;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.util.VibratorUtils;

public class SoundEffects {
    static SoundPlayer soundPlayer = new SoundPlayer();

    public static void playConnectSound(String tag) {
        stopSound();
        // A 250 ms vibration accompanies the one-shot connect sound.
        VibratorUtils.vibrate(250);
        soundPlayer.play("sound_turn_on.mp3", false, new RingbackFinishListener());
    }

    public static void playDelayedTurnOff(String tag, Context context) {
        stopSound();
        // The turn-off sound starts 300 ms later on the worker handler, after the current sound
        // has already been stopped.
        ThreadUtils2.getWorkerHandler().postDelayed(new DelayedSoundTurnOff(), 300);
    }

    public static void stopSound() {
        soundPlayer.release();
        VibratorUtils.cancelVibration();
    }

    public static void playWaitingSound(String tag, Context context) {
        if ("video_chat_caller".equals(tag)) {
            soundPlayer.play("sound_waiting.mp3", true, new ChatRingFinishListener());
        } else if (AudioModeUtil.getRingerMode2() == 2) {
            soundPlayer.play("sound_waiting.mp3", true, new CallRingFinishListener());
        } else if (AudioModeUtil.getRingerMode2() == 1) {
            long[] pattern = {0, 1000, 500, 1000, 500, 1000};
            VibratorUtils.vibratePattern(pattern, 1);
        }
    }
}
