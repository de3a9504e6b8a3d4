/*
 * Entry point of the logging module. init takes the callback and provider objects held in
 * XMAppLogUtil and hands them to the common service registry, the activity lifecycle monitor and
 * the share-install utility. It then starts any pending install and share-install uploads and the
 * flavor's own init. The remaining methods pass report requests on to the matching logger.
 */
package com.xm.xmlog;

import com.xm.xmcommon.base.XMActivityLifecycleMonitor;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.shareIntall.XMShareInstallUtil;
import com.xm.xmcommon.manager.XMServiceManager;
import com.xm.xmcommon.util.XMLogUtil;
import com.xm.xmlog.base.XMLogFlavorShade;
import com.xm.xmlog.bean.XMActivityBean;
import com.xm.xmlog.bean.XMCustomInstallParamBean;
import com.xm.xmlog.bean.XMCustomOpenParamBean;
import com.xm.xmlog.logger.ActivityLogger;
import com.xm.xmlog.logger.CustomInstallLogger;
import com.xm.xmlog.logger.CustomOpenLogger;
import com.xm.xmlog.logger.InstallLogger;
import com.xm.xmlog.logger.OpenLogger;
import com.xm.xmlog.util.XMAppLogUtil;

public class XMLogManager {

    private static XMLogManager mInstance;

    private XMLogManager() {

    }

    public static XMLogManager getInstance(){
        if (mInstance == null){
            synchronized (XMLogManager.class){
                if (mInstance == null){
                    mInstance = new XMLogManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        // The app-life callback is asked to check the foreground state directly before it is
        // registered with the lifecycle monitor. Calling init a second time would add the same
        // callbacks to the registry lists again, because those lists accept duplicates.
        XMAppLogUtil.appLifeCallback.tryTriggerAppForeground();
        XMActivityLifecycleMonitor.addAppLifeCallback(XMAppLogUtil.appLifeCallback);
        XMServiceManager.getInstance().addOaidCallback(XMAppLogUtil.oaidCallback);
        XMServiceManager.getInstance().addSmDeviceIdCallback(XMAppLogUtil.smDeviceIdCallback);
        XMServiceManager.getInstance().addGoogleIdCallback(XMAppLogUtil.googleIdCallback);
        XMServiceManager.getInstance().addAttributionInfoCallback(XMAppLogUtil.attributionInfoCallback);
        XMServiceManager.getInstance().setXmMokeCallBack(XMAppLogUtil.mokeCallBack);
        XMServiceManager.getInstance().setXmLogDataProvider(XMAppLogUtil.logDataProvider);
        XMShareInstallUtil.setShareInstallUploadProxy(XMAppLogUtil.shareInstallLogUploadProxy);
        // Passes false here; onReadPhoneStatePermissionGranted repeats the same upload with true
        // once that permission arrives.
        InstallLogger.uploadInstallLogIfNeed(false);
        XMShareInstallUtil.reReportLogIfNeed();
        XMLogFlavorShade.getInstance().init();
        XMLogUtil.d("XmLog init");
    }

    public void onReadPhoneStatePermissionGranted() {
        // A permission grant that arrives before SDK init is ignored, so these uploads never run
        // ahead of the ones started by init.
        if (!XMGlobal.isSdkInit()) {
            return;
        }
        InstallLogger.uploadInstallLogIfNeed(true);
        OpenLogger.uploadOpenLog("1", false);
    }

    public void reportActivityLog(XMActivityBean activityBean) {
        ActivityLogger.appAct(activityBean);
    }

    public void reportCustomInstallLog(XMCustomInstallParamBean customInstallParamBean) {
        CustomInstallLogger.uploadInstallLog(customInstallParamBean);
    }

    public void reportCustomOpenLog(XMCustomOpenParamBean customOpenParamBean) {
        CustomOpenLogger.uploadOpenLog(customOpenParamBean);
    }

    public void setWakeWay(String wakeWay) {
        // This writes a static field on OpenLogger, so the value is shared across the process and
        // the last call wins.
        OpenLogger.wakeFrom = wakeWay;
    }
}
