// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xm.xmcommon.base.XMActivityLifecycleMonitor;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.base.XMParamFade;
import com.xm.xmcommon.business.location.XMLocationManager;
import com.xm.xmcommon.business.manager.AppSrcqidManager;
import com.xm.xmcommon.business.moke.IXMMokeCallBack;
import com.xm.xmcommon.business.shareIntall.XMShareInstallUtil;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmcommon.interfaces.IAttributionInfoListener;
import com.xm.xmcommon.manager.XMServiceManager;
import com.xm.xmcommon.thirdsdkmodule.oaid.XMOaidHelper;
import com.xm.xmcommon.thirdsdkmodule.risk.XMRiskParam;
import com.xm.xmcommon.thirdsdkmodule.shumei.XMShuMeiHelper;
import com.xm.xmcommon.util.XMLogUtil;

/**
 * Entry of the common SDK. preInit (every start) takes the configuration and the hosts; init
 * (once privacy consent is given) starts the device-id, risk and ShuMei modules, and the screen
 * events that the log module reports.
 */
public class XMCommonManager {

    private static final XMCommonManager INSTANCE = new XMCommonManager();

    private XMCommonConfig config;

    public static XMCommonManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Application application, XMCommonConfig commonConfig) {
        config = commonConfig;
        XMGlobal.preInit(application, commonConfig);
        XMParamFade.setCustomParams(commonConfig.getCustomParams());
        XMDefaultHostLinkConstant.init(commonConfig.isTest());
        XMActivityLifecycleMonitor.register(application);
        XMLogUtil.d("XMCommon preInit");
    }

    public void init() {
        if (XMGlobal.isSdkInit() || XMGlobal.getContext() == null) {
            return;
        }
        Context context = XMGlobal.getContext();
        XMGlobal.setSdkInit(true);
        XMOaidHelper.init(context);
        XMRiskParam.init();
        XMShuMeiHelper.init(context, config.getShuMeiParamConfig(), XMGlobal.getAppQid());
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                IXMMokeCallBack callBack = XMServiceManager.getInstance().getXmMokeCallBack();
                if (callBack != null) {
                    if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                        callBack.onScreenOn();
                    } else {
                        callBack.onScreenOff();
                    }
                }
            }
        }, filter);
        XMLogUtil.d("XMCommon init");
    }

    public void fetchAttributionInfo(IAttributionInfoListener listener) {
        AppSrcqidManager.getInstance().fetch(listener);
    }

    public void startLoadLocation(Context context) {
        XMLocationManager.getInstance().startLoadLocation(context);
    }

    public void handleShareInstallData(Context context, String params) {
        XMShareInstallUtil.handleShareInstallData(params);
    }

    public void clearInviteInfoAfterLogin() {
        XMShareInstallUtil.clearInviteInfo();
    }
}
