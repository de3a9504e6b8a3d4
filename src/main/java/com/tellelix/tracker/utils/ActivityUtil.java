/*
 * Helpers for locating Activity objects. findActivity unwraps a chain of ContextWrapper base
 * contexts until it reaches an Activity, and isDestroy uses that search to report whether the
 * owning Activity has been destroyed. getActivitiesByApplication reads the live activity records
 * through reflection on private fields reached from the Application, while getActivitiesClass
 * lists the Activity classes declared for a package in its package info. The methods share no
 * state and can be called in any order.
 */
package com.tellelix.tracker.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ActivityUtil {

    /**
     * Static-only holder; the private constructor prevents instances.
     */
    private ActivityUtil() {
    }

    /**
     * 根据上下文，找到Activity
     */
    @Nullable
    public static Activity findActivity(@NonNull final Context context) {
        // A Context that is not a wrapper can neither be nor hold an Activity, so the search stops
        // here with null.
        if (!(context instanceof ContextWrapper)) {
            return null;
        } else {
            ContextWrapper c = (ContextWrapper) context;
            if (c instanceof Activity) {
                return (Activity) c;
            } else {
                // A wrapper that is not an Activity is unwrapped one level and searched again. The
                // recursion ends when an Activity is found or the base context is no longer a
                // wrapper. Example: a ContextThemeWrapper around an Activity returns that Activity
                // on the second call.
                Context w = c.getBaseContext();

                if (w instanceof ContextWrapper) {
                    return findActivity(w);
                }
            }
        }
        // Reached when the base context is null or is not a ContextWrapper.
        return null;
    }

    /**
     * Follows the private chain mLoadedApk, then mActivityThread, then mActivities, and pulls the
     * activity field out of each record in that map. Returns an empty list when the map field is
     * not a Map, and null when any reflective step throws, so callers have to tell these two
     * results apart.
     */
    public static List<Activity> getActivitiesByApplication(Application application) {
        List<Activity> list = new ArrayList<>();

        try {
            Field mLoadedApk = Application.class.getDeclaredField("mLoadedApk");
            mLoadedApk.setAccessible(true);
            Object mLoadedApkField = mLoadedApk.get(application);

            // getDeclaredField searches only the exact runtime class, so a field inherited from a
            // superclass throws NoSuchFieldException and control goes to the catch.
            Field mActivityThread = mLoadedApkField.getClass().getDeclaredField("mActivityThread");
            mActivityThread.setAccessible(true);
            Object mActivityThreadField = mActivityThread.get(mLoadedApkField);
            Field mActivities = mActivityThreadField.getClass().getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            Object mActivitiesField = mActivities.get(mActivityThreadField);
            if (mActivitiesField instanceof Map) {
                Map<Object, Object> activities = (Map<Object, Object>) mActivitiesField;
                for (Map.Entry<Object, Object> entry : activities.entrySet()) {
                    Object value = entry.getValue();
                    Class<?> activityRecordClass = value.getClass();
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    // A record whose class lacks an activity field throws here, which discards
                    // every entry already collected, because the catch replaces the list.
                    list.add((Activity) activityField.get(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in the chain turns the result into null rather than a partial list.
            list = null;
        }
        return list;
    }

    /**
     * 获取应用内所有activity 的 class
     */
    public static final List<Class> getActivitiesClass(Context context, String packageName,
                                                       List<Class> excludeActivityClass) {
        // Asks PackageManager for the package's declared activities, keeps those whose class loads
        // and is assignable to Activity, and then removes the excluded classes. An unknown package
        // name yields an empty list, not null.
        List<Class> activityClass = new ArrayList<>();

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            if (info.activities != null) {
                for (ActivityInfo activityInfo : info.activities) {
                    try {
                        Class<Activity> activityClazz = Activity.class;
                        // Class.forName resolves through the class loader of ActivityUtil, so a
                        // name it cannot load is logged and skipped while the loop goes on.
                        Class<?> clazz = Class.forName(activityInfo.name);

                        if (activityClazz.isAssignableFrom(clazz)) {
                            activityClass.add(clazz);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                // removeAll compares Class objects by equality, so only the exact excluded classes
                // are dropped, not their subclasses.
                if (excludeActivityClass != null) {
                    activityClass.removeAll(excludeActivityClass);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return activityClass;
    }

    /**
     * Returns true only when an Activity is found and reports itself destroyed; below API 17, or
     * when no Activity can be reached from the context, the answer is false.
     */
    public static boolean isDestroy(Context context) {
        boolean isDestroy = false;

        // isDestroyed() 需要在Api level 17（Android 4.2） 后被调用。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Activity activity = findActivity(context);
            if (activity != null) {
                isDestroy = activity.isDestroyed();
            }
        }

        return isDestroy;
    }

}
