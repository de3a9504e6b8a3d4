// Part of the stand-in for the XM common and log SDK (com.xm), which no registry serves.
package com.xm.xmcommon.business.shareIntall;

import android.text.TextUtils;

import com.xm.xmcommon.business.storage.XMCommonSpManager;

import org.json.JSONObject;

/**
 * Keeps the share-install parameters (who invited this install) and reports them once through
 * the log module's proxy; an unsent report is sent again at the next start.
 */
public class XMShareInstallUtil {

    private static IXMShareInstallLogUpload uploadProxy;

    public static void setShareInstallUploadProxy(IXMShareInstallLogUpload proxy) {
        uploadProxy = proxy;
    }

    /**
     * The install parameters are JSON such as {"from":"...","invite_code":"...","batchid":"..."}.
     */
    public static void handleShareInstallData(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(params);
            XMCommonSpManager sp = XMCommonSpManager.getInstance();
            sp.putString("share_install_from", json.optString("from"));
            sp.putString("share_install_invite_code", json.optString("invite_code"));
            sp.putString("share_install_batchid", json.optString("batchid"));
            sp.putString("share_install_params", params);
            sp.putString("share_install_reported", "0");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        reReportLogIfNeed();
    }

    public static void reReportLogIfNeed() {
        final XMCommonSpManager sp = XMCommonSpManager.getInstance();
        String params = sp.getString("share_install_params", "");
        if (uploadProxy == null || TextUtils.isEmpty(params) || !"0".equals(sp.getString("share_install_reported", ""))) {
            return;
        }
        uploadProxy.uploadInstallLog(params, sp.getString("share_install_invite_code", ""), new IXMShareInstallLogUpload.UploadCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    sp.putString("share_install_reported", "1");
                }
            }
        });
    }

    /**
     * After login the invitation has been used: its code and source are dropped.
     */
    public static void clearInviteInfo() {
        XMCommonSpManager.getInstance().remove("share_install_from", "share_install_invite_code");
    }
}
