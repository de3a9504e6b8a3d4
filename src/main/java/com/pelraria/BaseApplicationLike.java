/*
 * Tinker delegate that carries app startup. When the base context is attached, it installs
 * MultiDex and then initializes the mdid helper. In onCreate, only the main process fills
 * AppGlobals and backfills the stored privacy status. Any process whose stored policy is agreed
 * then starts the patch SDK through TordaVexHelper, and only the main process goes on to
 * AppInitializer.
 */
package com.pelraria;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ApkInstaller;
import com.pelraria.common.util.ProcessUtils;
import com.pelraria.b.p.privacy.PrivacyStatusStorage;
import com.pelraria.busniess.welcome.init.AppInitializer;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.xm.xmcommon.business.mdid.XMJLibraryHelper;

public class BaseApplicationLike extends DefaultApplicationLike {

    public BaseApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

   private static  void initMiitMdid(Context context){
        XMJLibraryHelper.initEntry(context);
   }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex.install runs before initMiitMdid so that classes outside the primary dex file
        // can be loaded by the call that follows.
        MultiDex.install(base);
        initMiitMdid(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Application application = getApplication();
        Context context = application.getApplicationContext();
        boolean isMainProcess = ProcessUtils.isMainProcess(context);
        if (isMainProcess) {
            AppGlobals.setApplication(application);
            AppGlobals.setContext(context);

            // On an upgrade (not a first install) with a blank stored status, the value from
            // XMParams.isPrivacyAgreed() is saved. On a first install the status stays blank here.
            if (StringUtils2.isBlank(PrivacyStatusStorage.readPolicyStatus(context))) {
                boolean isFirstInstall = ApkInstaller.isFirstInstall(context);
                if (!isFirstInstall) {
                    PrivacyStatusStorage.savePolicyStatus(context, XMParams.isPrivacyAgreed());
                }
            }
        }
        PrivacyStatusStorage.readPolicyStatus(context);
        // This check runs in every process, ahead of the non-main return below, so patch setup
        // also happens in secondary processes once the policy is agreed.
        if (PrivacyStatusStorage.isPolicyAgreed(context)) {
            TordaVexHelper.initPatch(this, context);
        }
        if (!isMainProcess) {
            return;
        }
        AppInitializer.init(application);
    }

}
