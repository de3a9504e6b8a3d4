/*
 * Process-wide holder of static values, with plain getters and setters and no synchronization.
 * Each getter returns null or false until its setter runs in the same process.
 * BaseApplicationLike.onCreate sets the application and context in the main process only.
 */
package com.pelraria.app;

import android.app.Application;
import android.content.Context;

public class AppGlobals {
    /**
     * Static fields live per process, so values set in the main process are not seen by the app's
     * other processes.
     */
    private static Application application;
    private static Context context;
    private static boolean isProcessMain;
    private static boolean isInitialized;
    private static String channel;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppGlobals.application = application;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppGlobals.context = context;
    }

    public static boolean isProcessMain() {
        return isProcessMain;
    }

    public static void setProcessMain(boolean processMain) {
        isProcessMain = processMain;
    }

    public static boolean isInitialized() {
        return isInitialized;
    }

    public static void setInitialized(boolean initialized) {
        isInitialized = initialized;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        AppGlobals.channel = channel;
    }
}
