package com.pelraria.common.util;

import android.app.Activity;

import com.pelraria.common.drawable.ActivityNavigator;

/**
 * Whether an activity can still take UI work.
 */
public class ActivityUtils {

    /** Null, finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityGone(activity);
    }

    public static void start(Activity activity, Class<?> target) {
        ActivityNavigator.startActivity(activity, target);
    }
}
