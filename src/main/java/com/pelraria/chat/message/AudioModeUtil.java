/*
 * Reads the device's current ringer mode from the system AudioManager, using the application
 * context that AppGlobals holds.
 */
package com.pelraria.chat.message;

import android.content.Context;
import android.media.AudioManager;

import com.pelraria.app.AppGlobals;

public class AudioModeUtil {
    public static int getRingerMode2() {
        return ((AudioManager) AppGlobals.getContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
    }
}
