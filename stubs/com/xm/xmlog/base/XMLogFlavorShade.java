// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.base;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;

import java.util.List;
import java.util.Map;

/**
 * The log module's flavor part: the list of user-installed apps, for risk control and for the
 * app-list log sent at init.
 */
public class XMLogFlavorShade {

    private static final XMLogFlavorShade INSTANCE = new XMLogFlavorShade();

    public static XMLogFlavorShade getInstance() {
        return INSTANCE;
    }

    public void init() {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getAppInstallListUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.put("applist", getAppListForRisk());
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getAppInstallListUrl())
                .setParamMap(params).build(), null);
    }

    /**
     * Package names of the apps the user installed, joined by ",".
     */
    public String getAppListForRisk() {
        StringBuilder sb = new StringBuilder();
        try {
            List<ApplicationInfo> apps = XMGlobal.getContext().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo app : apps) {
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(app.packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
