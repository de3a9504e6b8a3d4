// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.xm.xmcommon.XMCommonConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's process-wide state: the context and configuration from preInit, the app's own
 * version and install times, and whether init has run.
 */
public class XMGlobal {

    private static Context context;
    private static XMCommonConfig config;
    private static volatile boolean sdkInit;
    private static String appVer = "";
    private static String appVerInt = "";
    private static long firstInstallTime;
    private static long lastInstallTime;
    private static ExecutorService executor;

    public static void preInit(Application application, XMCommonConfig commonConfig) {
        context = application.getApplicationContext();
        config = commonConfig;
        executor = commonConfig.getExecutorService();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVer = info.versionName == null ? "" : info.versionName;
            appVerInt = String.valueOf(info.versionCode);
            firstInstallTime = info.firstInstallTime;
            lastInstallTime = info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSdkInit(boolean init) {
        sdkInit = init;
    }

    public static boolean isSdkInit() {
        return sdkInit;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isTest() {
        return config != null && config.isTest();
    }

    public static String getAppTypeId() {
        return config == null || config.getAppTypeId() == null ? "" : config.getAppTypeId();
    }

    public static String getAppQid() {
        return config == null || config.getAppQid() == null ? "" : config.getAppQid();
    }

    /**
     * The channel without the sub-channel that follows its first "_", e.g. "oppo_12" gives "oppo".
     */
    public static String getCleanAppQid() {
        String qid = getAppQid();
        int cut = qid.indexOf('_');
        return cut > 0 ? qid.substring(0, cut) : qid;
    }

    public static String getAppVer() {
        return appVer;
    }

    public static String getAppVerInt() {
        return appVerInt;
    }

    public static String getAppSmallVer() {
        return config == null || config.getSmallVer() == null ? "" : config.getSmallVer();
    }

    /**
     * The small version's digits, e.g. "1.0.3" gives "103".
     */
    public static String getAppSmallVerInt() {
        return getAppSmallVer().replaceAll("\\D", "");
    }

    public static String getAppSubId() {
        return "";
    }

    /**
     * The first install day as yyMMdd.
     */
    public static String getInstallDate() {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date(firstInstallTime));
    }

    public static long getAppLastInstallTime() {
        return lastInstallTime;
    }

    /**
     * Runs background work on the app's executor, or on a single SDK thread when none was given.
     */
    public static synchronized void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(runnable);
    }
}
