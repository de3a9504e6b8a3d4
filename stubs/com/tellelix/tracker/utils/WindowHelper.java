// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.utils;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The root views of the process's windows (activities, dialogs, popups), read from the window
 * manager; init reads them again.
 */
public class WindowHelper {

    private static final List<View> rootViews = new ArrayList<>();

    public static synchronized void init() {
        rootViews.clear();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = global.getMethod("getInstance");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            Object list = views.get(getInstance.invoke(null));
            if (list instanceof List) {
                for (Object view : (List<?>) list) {
                    if (view instanceof View) {
                        rootViews.add((View) view);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.d(e);
        }
    }

    public static synchronized List<View> getRootViews() {
        return new ArrayList<>(rootViews);
    }
}
