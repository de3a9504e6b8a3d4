/*
 * Starts polling, loads the upload config and attempts auto-login, but only after the user has
 * agreed to the privacy policy; otherwise it returns without doing anything.
 */
package com.pelraria.busniess.welcome.bootstrap;

import android.content.Context;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.channel.XMParams;
import com.pelraria.login.auto.AutoLoginHelper;
import com.pelraria.polling.PollingManager;

public class StartupHelper {

    public static void prepareStartup(Context context) {
        if (!XMParams.isPrivacyAgreed()) {
            return;
        }
        PollingManager.startPolling();
        CloudUploader.getInstance().loadConfig();
        AutoLoginHelper.autoLoginIfNeeded(context);
    }
}
