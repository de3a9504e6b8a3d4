// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;

import java.util.Map;

/**
 * How long the app stayed in the foreground, sent when it leaves it.
 */
public class AppOnlineLogger {

    private static long foregroundAt;

    public static void onAppForeground() {
        foregroundAt = System.currentTimeMillis();
    }

    public static void onAppBackground(boolean fromExternalAd) {
        if (foregroundAt == 0 || !XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getAppOnlineUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.put("starttime", String.valueOf(foregroundAt / 1000));
        params.put("onlinetime", String.valueOf((System.currentTimeMillis() - foregroundAt) / 1000));
        params.put("isad", fromExternalAd ? "1" : "0");
        foregroundAt = 0;
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getAppOnlineUrl())
                .setParamMap(params).build(), null);
    }
}
