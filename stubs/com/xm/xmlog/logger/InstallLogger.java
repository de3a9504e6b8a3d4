// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmlog.logger;

import com.xm.xmcommon.XMParam;
import com.xm.xmcommon.base.XMGlobal;
import com.xm.xmcommon.business.http.XMHttpRequestManager;
import com.xm.xmcommon.business.http.XMRequestCallback;
import com.xm.xmcommon.business.http.XMRequestParams;
import com.xm.xmcommon.business.shareIntall.IXMShareInstallLogUpload;
import com.xm.xmcommon.constants.XMDefaultHostLinkConstant;
import com.xm.xmlog.manager.LogSpManager;

import java.util.Map;

/**
 * The install log, sent once per install; "again" sends it anew when an id that it carries
 * (OAID, ShuMei id, attribution) has arrived since, at most once more.
 */
public class InstallLogger {

    public static void uploadInstallLogIfNeed(boolean again) {
        uploadInstallLogIfNeed(again, "");
    }

    public static void uploadInstallLogIfNeed(boolean again, String from) {
        LogSpManager sp = LogSpManager.getInstance();
        final String key = again ? "key_install_log_again" : "key_install_log";
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getInstallUrl() == null || sp.getBoolean(key, false)) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.putAll(XMParam.getRiskControlAppCommonMap());
        params.put("again", again ? "1" : "0");
        params.put("from", from == null ? "" : from);
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getInstallUrl())
                .setParamMap(params).setRetryCount(1).build(), new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
            }

            @Override
            public void onSuccess(String payload) {
                LogSpManager.getInstance().putBoolean(key, true);
            }
        });
    }

    public static void uploadShareInstallLog(String shareInParams, String shareCodeParams,
                                             final IXMShareInstallLogUpload.UploadCallback callback) {
        if (!XMGlobal.isSdkInit() || XMDefaultHostLinkConstant.getShareInstallUrl() == null) {
            return;
        }
        Map<String, String> params = XMParam.getAppCommonParamMap();
        params.put("shareinparams", shareInParams);
        params.put("sharecode", shareCodeParams);
        XMHttpRequestManager.request(new XMRequestParams.Builder().setUrl(XMDefaultHostLinkConstant.getShareInstallUrl())
                .setParamMap(params).build(), new XMRequestCallback() {
            @Override
            public void onFailure(String payload) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onSuccess(String payload) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }
}
