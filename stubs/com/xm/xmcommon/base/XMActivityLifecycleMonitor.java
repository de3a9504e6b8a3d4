// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts started activities: the first start calls onAppForeground, the last stop
 * onAppBackground, on every registered callback.
 */
public class XMActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppLifeCallback {

        void onAppForeground(Activity activity);

        void onAppBackground(Activity activity);

        void tryTriggerAppForeground();
    }

    private static final CopyOnWriteArrayList<AppLifeCallback> callbacks = new CopyOnWriteArrayList<>();
    private static int startedCount;
    private static boolean registered;

    public static synchronized void register(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(new XMActivityLifecycleMonitor());
        }
    }

    public static void addAppLifeCallback(AppLifeCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public static boolean isAppOnForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (AppLifeCallback callback : callbacks) {
                callback.onAppForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (AppLifeCallback callback : callbacks) {
                callback.onAppBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
