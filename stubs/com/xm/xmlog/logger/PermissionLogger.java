// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import android.Manifest;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmcommon.util.XMPermissionUtil;

import java.util.Map;

/**
 * Which of the phone, location and storage permissions are granted ("1"/"0").
 */
public class PermissionLogger {

    public static void uploadPermissionLog() {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getPermissionUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.put("phone", granted(Manifest.permission.READ_PHONE_STATE));
        params.put("location", granted(Manifest.permission.ACCESS_FINE_LOCATION));
        params.put("storage", granted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getPermissionUrl())
                .setParamMap(params).build(), null);
    }

    private static String granted(String permission) {
        return XMPermissionUtil.hasPermissions(XMGlobal.getContext(), permission) ? "1" : "0";
    }
}
