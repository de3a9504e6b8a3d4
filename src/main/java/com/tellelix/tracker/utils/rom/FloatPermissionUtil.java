package com.tellelix.tracker.utils.rom;

import android.app.Activity;

public class FloatPermissionUtil {

    public static FloatPermissionChecker getPermissionChecker(Activity activity) {
        return new FloatPermissionChecker.Builder(activity).build();
    }
}
