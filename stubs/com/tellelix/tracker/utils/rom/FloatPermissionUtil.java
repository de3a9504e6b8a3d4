// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils.rom;

import android.app.Activity;

public class FloatPermissionUtil {

    public static FloatPermissionChecker getPermissionChecker(Activity activity) {
        return new FloatPermissionChecker.Builder(activity).build();
    }
}
