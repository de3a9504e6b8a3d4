// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.library.TinkerLoadLibrary;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tordavex.sdk.server.callback.ConfigRequestCallback;
import com.tordavex.sdk.server.callback.RollbackCallBack;
import com.tordavex.sdk.server.client.InputStatusBean;
import com.tordavex.sdk.server.client.PatchRequestCallback;
import com.tordavex.sdk.tinker.callback.ResultCallBack;
import com.tordavex.sdk.util.LocalPatchInfo;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hot-patch client on Tinker: installs Tinker, then fetches patches (and, if asked, the dynamic
 * configuration) from the patch server at the set intervals; a downloaded patch goes to Tinker,
 * whose result comes back through TordaVexResultService. Rollback orders and restarts wait for
 * the screen to go off when so set.
 */
public class TordaVex implements PatchRequestCallback {

    private static final long HOUR = 60L * 60 * 1000;
    private static TordaVex instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> conditions = new HashMap<>();
    private final Set<String> ignoredChannels = new HashSet<>();
    private String channel = "";
    private InputStatusBean client;
    private long patchInterval;
    private ConfigRequestCallback configCallback;
    private long configInterval;
    private boolean restartOnScreenOff;
    private boolean rollbackOnScreenOff;
    private ResultCallBack resultCallback;
    private RollbackCallBack rollbackCallback;
    private boolean restartPending;
    private boolean rollbackPending;
    private int pendingVersion;

    private TordaVex(ApplicationLike applicationLike) {
        context = applicationLike.getApplication();
        try {
            TinkerInstaller.install(applicationLike, new DefaultLoadReporter(context), new DefaultPatchReporter(context),
                    new DefaultPatchListener(context), TordaVexResultService.class, new UpgradePatch());
        } catch (Throwable e) {
            TinkerLog.e("TordaVex", "tinker install failed: %s", String.valueOf(e));
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onScreenOff();
            }
        }, filter);
    }

    public static TordaVex init(ApplicationLike applicationLike) {
        if (instance == null) {
            instance = new TordaVex(applicationLike);
        }
        return instance;
    }

    /** Loads the patch's native libraries for this device's ABI. */
    public TordaVex reflectPatchLibrary() {
        try {
            TinkerLoadLibrary.installNavitveLibraryABI(context, Build.SUPPORTED_ABIS[0]);
        } catch (Throwable e) {
            TinkerLog.e("TordaVex", "patch library: %s", String.valueOf(e));
        }
        return this;
    }

    public TordaVex setPatchCondition(String key, String value) {
        conditions.put(key, value);
        return this;
    }

    public TordaVex setAppChannel(String channel) {
        this.channel = channel == null ? "" : channel;
        client = null;
        return this;
    }

    public TordaVex addIgnoreAppChannel(String channel) {
        ignoredChannels.add(channel);
        return this;
    }

    public TordaVex fetchPatchUpdate(boolean immediately) {
        if (immediately) {
            handler.post(fetchPatchTask);
        }
        return this;
    }

    public TordaVex setFetchPatchIntervalByHours(int hours) {
        patchInterval = hours > 0 ? hours * HOUR : 0;
        handler.removeCallbacks(fetchPatchTask);
        if (patchInterval > 0) {
            handler.postDelayed(fetchPatchTask, patchInterval);
        }
        return this;
    }

    public TordaVex fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        configCallback = callback;
        if (immediately) {
            handler.post(fetchConfigTask);
        }
        return this;
    }

    /** A negative or zero interval fetches the configuration only when asked to. */
    public TordaVex setFetchDynamicConfigIntervalByHours(int hours) {
        configInterval = hours > 0 ? hours * HOUR : 0;
        handler.removeCallbacks(fetchConfigTask);
        if (configInterval > 0) {
            handler.postDelayed(fetchConfigTask, configInterval);
        }
        return this;
    }

    public TordaVex setPatchRestartOnSrceenOff(boolean restart) {
        restartOnScreenOff = restart;
        return this;
    }

    public TordaVex setPatchRollbackOnScreenOff(boolean onScreenOff) {
        rollbackOnScreenOff = onScreenOff;
        return this;
    }

    public TordaVex setPatchResultCallback(ResultCallBack callback) {
        resultCallback = callback;
        return this;
    }

    public TordaVex setPatchRollBackCallback(RollbackCallBack callback) {
        rollbackCallback = callback;
        return this;
    }

    private final Runnable fetchPatchTask = new Runnable() {
        @Override
        public void run() {
            if (!ignoredChannels.contains(channel)) {
                client().fetchPatch(TordaVex.this);
            }
            if (patchInterval > 0) {
                handler.postDelayed(this, patchInterval);
            }
        }
    };

    private final Runnable fetchConfigTask = new Runnable() {
        @Override
        public void run() {
            if (configCallback != null && !ignoredChannels.contains(channel)) {
                client().fetchConfig(configCallback);
            }
            if (configInterval > 0) {
                handler.postDelayed(this, configInterval);
            }
        }
    };

    private InputStatusBean client() {
        if (client == null) {
            String version = "";
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (Exception ignored) {
            }
            client = new InputStatusBean(context, version, channel, conditions);
        }
        return client;
    }

    @Override
    public void onPatchUpgrade(File patchFile, Integer newVersion, Integer currentVersion) {
        pendingVersion = newVersion;
        TinkerInstaller.onReceiveUpgradePatch(context, patchFile.getAbsolutePath());
    }

    @Override
    public void onPatchDownloadFail(Exception e, Integer newVersion, Integer currentVersion) {
        TinkerLog.e("TordaVex", "patch %s download failed: %s", newVersion, String.valueOf(e));
    }

    @Override
    public void onPatchRollback() {
        if (rollbackOnScreenOff) {
            rollbackPending = true;
        } else {
            rollback();
        }
    }

    private void rollback() {
        rollbackPending = false;
        TinkerInstaller.cleanPatch(context);
        new LocalPatchInfo(context).setCurrentVersion(0);
        client().report("rollback", "0");
        if (rollbackCallback != null) {
            rollbackCallback.onPatchRollback();
        }
    }

    private void onScreenOff() {
        if (rollbackPending) {
            rollback();
        } else if (restartPending) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /** Tinker's result for the patch handed over last (from TordaVexResultService). */
    static void onPatchResult(PatchResult result) {
        TordaVex vex = instance;
        if (vex == null || result == null) {
            return;
        }
        if (result.isSuccess) {
            new LocalPatchInfo(vex.context).setCurrentVersion(vex.pendingVersion);
            vex.restartPending = vex.restartOnScreenOff;
        }
        vex.client().report(result.isSuccess ? "patch_success" : "patch_fail", String.valueOf(vex.pendingVersion));
        if (vex.resultCallback != null) {
            vex.resultCallback.onPatchResult(result);
        }
    }
}
