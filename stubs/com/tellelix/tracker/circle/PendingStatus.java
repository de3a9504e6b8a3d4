// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.circle;

import android.os.Build;
import android.view.WindowManager;

import com.tellelix.tracker.TelleLix;

/**
 * The circle mode's window type, and a pending exit that the next resumed screen applies.
 */
public class PendingStatus {

    public static final int FLOAT_VIEW_TYPE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;

    private static boolean exitPending;

    public static void disable() {
        exitPending = true;
    }

    public static void syncModelOnResume() {
        if (exitPending) {
            exitPending = false;
            if (TelleLix.getInstance().isConfigClick()) {
                TelleLix.getInstance().stopCycleClick();
            }
        }
    }
}
