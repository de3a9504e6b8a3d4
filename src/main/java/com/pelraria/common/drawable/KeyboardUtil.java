package com.pelraria.common.drawable;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Window settings for screens with text input.
 */
public class KeyboardUtil {

    /** Resizes the content when the keyboard opens, so the focused input stays in view. */
    public static void adjustForKeyboard(Activity activity, boolean fullScreen) {
        int mode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        if (fullScreen) {
            mode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        }
        activity.getWindow().setSoftInputMode(mode);
    }

    /** Dark (light = true) or light status bar icons. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
