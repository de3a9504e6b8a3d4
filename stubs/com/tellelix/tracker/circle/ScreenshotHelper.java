// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle;

import android.util.DisplayMetrics;

import com.tellelix.tracker.TelleLix;

/**
 * The screen's short and long side in pixels, read when the circle tool starts.
 */
public class ScreenshotHelper {

    private static int screenShort;
    private static int screenLong;

    public static void initial() {
        DisplayMetrics metrics = TelleLix.getInstance().getContext().getResources().getDisplayMetrics();
        screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenShort() {
        return screenShort;
    }

    public static int getScreenLong() {
        return screenLong;
    }
}
