package com.tencent.youtufacelive.tools;

import android.app.Activity;
import android.view.WindowManager;

/** Stand-in for the YouTu face-live SDK (YTUtils): sets the window brightness (0-255) of the activity. */
public class YTUtils {
    public static void setAppBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
