// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestCallback;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmlog.manager.LogSpManager;

import java.util.Map;

/**
 * The open log: type "0" = app came to the front (or left it / screen event, named by "from"),
 * "1" = phone-state permission granted, "2" = sent again once the OAID is known.
 */
public class OpenLogger {

    /** How the app was woken (set by the app); sent with each open log. */
    public static String wakeFrom = "";

    public static void uploadOpenLog(String openType, boolean isExternalAd) {
        send(openType, isExternalAd ? "ad" : "");
    }

    public static void uploadOpenLog(String openType, String from) {
        send(openType, from);
    }

    private static void send(final String openType, String from) {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getOpenUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.putAll(XMParam.getSecondAppCommonParamMap());
        params.put("opentype", openType);
        params.put("from", from == null ? "" : from);
        params.put("wakeway", wakeFrom == null ? "" : wakeFrom);
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getOpenUrl())
                .setParamMap(params).build(), new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
            }

            @Override
            public void onSuccess(String payload) {
                if ("2".equals(openType)) {
                    LogSpManager.getInstance().putBoolean("key_open_log_need_again_report_oaid", false);
                }
            }
        });
    }
}
