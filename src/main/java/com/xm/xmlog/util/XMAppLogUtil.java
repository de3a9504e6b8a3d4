/*
 * Static callback objects that connect events from the common module to the log uploaders in this
 * package. App foreground and background events, reported by the activity lifecycle monitor,
 * trigger open, online, activity, page and permission logs in a fixed order. Each successful ID
 * fetch (oaid, sm device id, Google id) and each attribution result asks the install logger for an
 * upload if one is needed. Screen on and off events produce open logs, and the share-install and
 * data-provider hooks only delegate. No state is held here apart from the stored flag that the
 * oaid callback reads.
 */
package com.xm.xmlog.util;

import android.app.Activity;

import com.xm.thirdsdk.ashum.ISmDeviceIdCallback;
import com.xm.xmcommon.base.XMActivityLifecycleMonitor;
import com.xm.xmcommon.business.manager.AppHostLinkManager;
import com.xm.xmcommon.business.moke.IXMMokeCallBack;
import com.xm.xmcommon.business.shareIntall.IXMShareInstallLogUpload;
import com.xm.xmcommon.interfaces.IAttributionInfoCallback;
import com.xm.xmcommon.interfaces.IGoogleIdCallback;
import com.xm.xmcommon.interfaces.IOaidCallback;
import com.xm.xmcommon.interfaces.IXMLogDataProvider;
import com.xm.xmcommon.util.XMLogUtil;
import com.xm.xmlog.base.XMLogFlavorShade;
import com.xm.xmlog.logger.ActivityLogger;
import com.xm.xmlog.logger.AppOnlineLogger;
import com.xm.xmlog.logger.InstallLogger;
import com.xm.xmlog.logger.OpenLogger;
import com.xm.xmlog.logger.PageOnlineLogger;
import com.xm.xmlog.logger.PermissionLogger;
import com.xm.xmlog.manager.LogSpManager;

public class XMAppLogUtil {

    /**
     * Accepts a null activity, which tryTriggerAppForeground passes. In that case isHostAct stays
     * false and the logged name is "null". The open log goes out first, then the online tracker is
     * told, then the permission log is uploaded.
     */
    public static XMActivityLifecycleMonitor.AppLifeCallback appLifeCallback = new XMActivityLifecycleMonitor.AppLifeCallback() {
        @Override
        public void onAppForeground(Activity paramActivity) {
            boolean isHostAct = false;
            String activityStr = "null";
            if (paramActivity != null) {
                isHostAct = AppHostLinkManager.getInstance().isExternalAdActivity(paramActivity.getClass().getSimpleName());
                activityStr = paramActivity.getClass().getSimpleName();
            }
            XMLogUtil.d("onAppForeground : " + activityStr);
            OpenLogger.uploadOpenLog("0", isHostAct);
            AppOnlineLogger.onAppForeground();
            PermissionLogger.uploadPermissionLog();
        }

        @Override
        public void onAppBackground(
                Activity paramActivity) {
            // The open log is tagged "background" here, unlike the boolean host flag used on
            // foreground. The host flag is passed to the online logger instead.
            XMLogUtil.d("onAppBackground : " + paramActivity.getClass().getSimpleName());
            boolean isHostAct = AppHostLinkManager.getInstance().isExternalAdActivity(paramActivity.getClass().getSimpleName());
            OpenLogger.uploadOpenLog("0", "background");
            ActivityLogger.uploadAppActLog();
            AppOnlineLogger.onAppBackground(isHostAct);
            PageOnlineLogger.uploadOnlineLog();
        }

        @Override
        public void tryTriggerAppForeground() {
            // Replays the foreground handling only when the monitor already reports the app in
            // front. The null argument skips the external-ad check.
            if (XMActivityLifecycleMonitor.isAppOnForeground()) {
                XMLogUtil.d("tryTriggerAppForeground");
                onAppForeground(null);
            }
        }
    };

    /**
     * oaid监听回调
     */
    public static IOaidCallback oaidCallback = new IOaidCallback() {
        @Override
        public void onFetchSuccess() {
            // Called with true, the same way as the sm device id and Google id callbacks.
            InstallLogger.uploadInstallLogIfNeed(true);
            // The flag defaults to true, so a second open log of type "2" is sent unless that key
            // has been stored as false.
            if (LogSpManager.getInstance().getBoolean("key_open_log_need_again_report_oaid", true)) {
                OpenLogger.uploadOpenLog("2", false);
            }
        }
    };

    public static IXMShareInstallLogUpload shareInstallLogUploadProxy = new IXMShareInstallLogUpload() {
        @Override
        public void uploadInstallLog(String shareInParams, String shareCodeParams, IXMShareInstallLogUpload.UploadCallback uploadCallback) {
            // Pure delegation; the callback is handed through so the install logger reports the
            // result.
            InstallLogger.uploadShareInstallLog(shareInParams, shareCodeParams, uploadCallback);
        }
    };

    public static ISmDeviceIdCallback smDeviceIdCallback = new ISmDeviceIdCallback() {
        @Override
        public void onFetchSuccess() {
            InstallLogger.uploadInstallLogIfNeed(true);
        }
    };


    public static IGoogleIdCallback googleIdCallback = new IGoogleIdCallback() {
        @Override
        public void onFetchSuccess() {
            InstallLogger.uploadInstallLogIfNeed(true);
        }
    };

    /**
     * 屏幕状态回调，用于上报启动日志
     * */
    public static IXMMokeCallBack mokeCallBack = new IXMMokeCallBack() {

        @Override
        public void onScreenOn() {
            OpenLogger.uploadOpenLog("0", "screenOn");
        }

        @Override
        public void onScreenOff() {
            OpenLogger.uploadOpenLog("0", "screenOff");
        }
    };

    public static IAttributionInfoCallback attributionInfoCallback = new IAttributionInfoCallback() {
        @Override
        public void onSuccess(String key, String value) {
            // Key and value are ignored; only the "attribution_info" tag is passed. A failure
            // triggers nothing.
            InstallLogger.uploadInstallLogIfNeed(true, "attribution_info");
        }

        @Override
        public void onFail() {

        }
    };

    /**
     * 提供数据的回调类
     * */
    public static IXMLogDataProvider logDataProvider = new IXMLogDataProvider() {

        @Override
        public String getAppListForRisk() {
            // The list comes from the flavor-specific shade singleton.
            return XMLogFlavorShade.getInstance().getAppListForRisk();
        }
    };

}
