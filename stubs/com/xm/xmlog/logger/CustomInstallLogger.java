// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmlog.bean.XMCustomInstallParamBean;

import java.util.Map;

/**
 * An install log that the app sends itself, with its own values added to the common ones.
 */
public class CustomInstallLogger {

    public static void uploadInstallLog(XMCustomInstallParamBean bean) {
        if (bean == null || !XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getInstallUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.putAll(bean.getParams());
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getInstallUrl())
                .setParamMap(params).build(), null);
    }
}
