package com.pelraria.common.util;

import android.content.Context;
import android.os.Vibrator;

import com.pelraria.app.AppGlobals;

/**
 * The phone's vibrator, for the call ringing: one buzz, a repeating pattern, and stopping it.
 */
public class VibratorUtils {

    private static Vibrator vibrator() {
        return (Vibrator) AppGlobals.getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate(long milliseconds) {
        vibrator().vibrate(milliseconds);
    }

    /**
     * repeat is the index in pattern to repeat from, -1 for once.
     */
    public static void vibratePattern(long[] pattern, int repeat) {
        vibrator().vibrate(pattern, repeat);
    }

    public static void cancelVibration() {
        vibrator().cancel();
    }
}
