/*
 * Application-level startup in two phases. init runs initEarlyLibs, which sets up UI and library
 * infrastructure unconditionally, then initMainModules, which returns early until the privacy
 * policy is agreed. initMainModules records the first open before the share-install step reads
 * that flag, then sets up crash reporting, push, IM, SDKs and tracking, and registers the
 * foreground listener near the end. Several third-party calls are wrapped so that an exception is
 * printed and the rest of startup still runs.
 */
package com.pelraria.busniess.welcome.init;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import crypto.BeautyEngine;
import vendor.debug.flags.DebugFlags;

import com.bumptech.glide.request.target.ViewTarget;
import com.igexin.sdk.PushManager;
import com.tellelix.tracker.PConfig;
import com.tellelix.tracker.TelleLix;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.busniess.push.activity.GetuiLunachLiveActivity;
import com.pelraria.launcher.CrashHelper;
import com.pelraria.common.receiver.AppGlobalReceiver;
import com.pelraria.channel.ChannelUtil;
import com.pelraria.channel.XMParams;
import com.pelraria.cache.CacheManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.ToastServiceHook;
import com.pelraria.game.pk.GameSdkInitializer;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.init.ImManagerProvider;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.login.auth.OneKeyLoginManager;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.sh.sdk.shareinstall.ShareInstall;
import com.solrarix.client.lib.V5ClientAgent;
import com.solrarix.client.lib.V5ClientConfig;
import com.xyz.qingtian.R;

import java.lang.reflect.Method;
import java.util.HashMap;

public class AppInitializer {

    /**
     * A single shared instance, which registerLifecycleCallbacks both replays immediately and
     * registers for later transitions.
     */
    private static final AppLifecycleMonitor.AppStateListener foregroundCallback = new AppForegroundCallback();

    private static void recordFirstOpen() {
        // Defaults to true when the key is absent, so the first run reads true and writes false,
        // and later runs read false. ChannelUtil is handed that result, and initShareInstall later
        // checks ChannelUtil.isInitialized before fetching install params.
        boolean firstOpen = SharedPrefsHelper.getBoolean2("is_app_first_open", Boolean.valueOf(true));
        if (firstOpen) {
            SharedPrefsHelper.putBoolean2("is_app_first_open", Boolean.valueOf(false));
        }
        ChannelUtil.setInitialized(firstOpen);
    }

    public static void init(Application app) {
        initEarlyLibs(app);
        initMainModules(app);
    }

    private static void installMultiDex(Context context) {
        // BeautyEngine.install runs only on KITKAT or newer; on older releases the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            BeautyEngine.install(context);
        }
    }

    private static void registerLifecycleCallbacks(Application app) {
        AppGlobalReceiver.register(app.getApplicationContext());
        // Replays the foreground work first in case the app is already in the foreground when this
        // runs; the listener then handles later transitions.
        foregroundCallback.tryTriggerAppForeground();
        AppLifecycleMonitor.addAppStateListener(foregroundCallback);
    }

    private static void initStatistics(Context context) {
        CacheManager.getInstance().clearAll(context);
    }

    private static void initLocalStore(Context context) {
        OneKeyLoginManager.getInstance(context).schedulePreLogin();
    }

    private static void initPlaceholder() {
    }

    private static void initEarlyLibs(Application app) {
        Context context = app.getApplicationContext();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        ToastServiceHook.hookToastService();
        // A failure while setting the image tag id is printed and startup continues.
        try {
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        XmCommonInitializer.preInit2(app);
        com.xyz.qingtian.svgaplayer.SVGAParser.SvgaCacheManager.getInstance().init(context);
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context);
        initPlaceholder();
        // Set up in the early phase, before the privacy check, so the monitor exists when
        // initMainModules later queries it and adds the listener.
        AppLifecycleMonitor.init(app);
    }

    /**
     * Public so it can run on its own after init. Nothing runs until XMParams.isPrivacyAgreed().
     */
    public static void initMainModules(Application app) {
        if (!XMParams.isPrivacyAgreed()) {
            return;
        }
        Context context = app.getApplicationContext();
        // Must run before initShareInstall, which reads the flag set here.
        recordFirstOpen();
        CrashHelper.initCrashReport(context);
        XmCommonInitializer.init2();
        initPush(context);
        initShareInstall(context);
        initImSdk(app);
        DebugFlags.init(app);
        initLocalStore(context);
        installMultiDex(context);
        GameSdkInitializer.initSdk(app);
        initStatistics(app);
        GiftListLoader.refreshGifts();
        // The tracker's initial config gets a new HashMap copied from the common params, and
        // setCommonParams then supplies XMParams::getAppCommonParams so later values are read
        // through that reference.
        TelleLix.getInstance().init(app, new PConfig.Build(new HashMap<>(XMParams.getAppCommonParams())).setAppKey(XMParams.getAppTypeId()).build());
        TelleLix.getInstance().setCommonParams(XMParams::getAppCommonParams);
        // Registered near the end of initMainModules, after the modules the foreground callback
        // uses have been set up.
        registerLifecycleCallbacks(app);
        initV5Chat(app);
    }

    private static void initImSdk(Context context) {
        IMManager.init(context, 1400381698, new ImManagerProvider().createImManager());
        ImLoginManager.getInstance().checkLoginStatus();
    }

    private static void initPush(Context context) {
        PushNotificationManager.getInstance().init(context);
        // Register the activity the push SDK launches, through its non-public method
        try {
            // Reflective lookup of a non-public method. Any Throwable, including a missing method,
            // is printed, and the regular initialize below still runs.
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), context, GetuiLunachLiveActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            PushManager.getInstance().initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initShareInstall(Context context) {
        ShareInstall.getInstance().init(context);
        // Install parameters are requested only when ChannelUtil reports initialized, which
        // recordFirstOpen sets from the first-open flag.
        if (ChannelUtil.isInitialized()) {
            try {
                ShareInstall.getInstance().getInstallParams(new ShareInstallListener(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void initV5Chat(Context context) {
        // The file provider authority is built from the package name; for example, package a.b
        // gives a.b.fileprovider.
        V5ClientConfig.fileProvider = context.getPackageName() + ".fileprovider";
        V5ClientConfig.themeColor = Color.parseColor("#2BB5FF");
        V5ClientAgent.init(context, context.getString(R.string.v5_siteId), context.getString(R.string.v5_appID), new EmptyV5Callback());
    }

}
