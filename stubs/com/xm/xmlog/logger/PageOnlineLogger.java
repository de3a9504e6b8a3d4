// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;

/**
 * The online ping sent each time the app leaves the foreground.
 */
public class PageOnlineLogger {

    public static void uploadOnlineLog() {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getPageOnlineUrl() == null) {
            return;
        }
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getPageOnlineUrl())
                .setParamMap(XMParam.getAppCommonParamMap()).build(), null);
    }
}
