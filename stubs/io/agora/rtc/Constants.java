package io.agora.rtc;

/** Stand-in for the Agora RTC SDK (Constants): the values the app passes. */
public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    /** Which channel of a dual-mono music file is mixed. */
    public enum AudioMixingDualMonoMode {
        AUDIO_MIXING_DUAL_MONO_AUTO, AUDIO_MIXING_DUAL_MONO_L, AUDIO_MIXING_DUAL_MONO_R, AUDIO_MIXING_DUAL_MONO_MIX;

        public static int getValue(AudioMixingDualMonoMode mode) {
            return mode.ordinal();
        }
    }
}
