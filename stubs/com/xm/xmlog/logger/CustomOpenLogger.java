// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmlog.bean.XMCustomOpenParamBean;

import java.util.Map;

/**
 * An open log that the app sends itself, with its own values added to the common ones.
 */
public class CustomOpenLogger {

    public static void uploadOpenLog(XMCustomOpenParamBean bean) {
        if (bean == null || !XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getOpenUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.putAll(bean.getParams());
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getOpenUrl())
                .setParamMap(params).build(), null);
    }
}
