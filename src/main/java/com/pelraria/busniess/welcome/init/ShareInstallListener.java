/*
 * Receives the install parameter string from ShareInstall and stores it raw under
 * "key_shareinstall_values". It then hands the string to XMCommonManager with the stored context
 * and clears the clipboard through DeviceUtils.
 */
package com.pelraria.busniess.welcome.init;

import android.content.Context;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.common.drawable.DeviceUtils;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.xm.xmcommon.XMCommonManager;

final class ShareInstallListener implements AppGetInstallListener {
    final Context appContext;

    ShareInstallListener(Context context) {
        this.appContext = context;
    }

    @Override
    public void onGetInstallFinish(String param) {
        SharedPrefsHelper.putString3("key_shareinstall_values", param);
        XMCommonManager.getInstance().handleShareInstallData(appContext, param);
        DeviceUtils.clearClipboard(appContext);
    }
}
