// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.view.View;

/**
 * Type checks against list classes that may be absent from the app, by class name.
 */
public class ClassExistHelper {

    public static boolean instanceOfAndroidXRecyclerView(View view) {
        return isInstance(view, "androidx.recyclerview.widget.RecyclerView");
    }

    public static boolean instanceOfSupportRecyclerView(View view) {
        return isInstance(view, "android.support.v7.widget.RecyclerView");
    }

    public static boolean instanceOfSupportViewPager(View view) {
        return isInstance(view, "androidx.viewpager.widget.ViewPager") || isInstance(view, "android.support.v4.view.ViewPager");
    }

    private static boolean isInstance(Object obj, String className) {
        if (obj == null) {
            return false;
        }
        try {
            return Class.forName(className).isInstance(obj);
        } catch (Throwable e) {
            return false;
        }
    }
}
