/*
 * Second step of SDK start-up. Once ShareInstall is initialized, it builds the three operator auth
 * themes and starts password-free login initialization with AvoidPwdInitCallback as the listener.
 */
package com.pelraria.login.auth;

import cn.com.chinatelecom.account.sdk.AuthViewConfig;

import com.sh.sdk.shareinstall.autologin.AutoLoginManager;
import com.sh.sdk.shareinstall.listener.SDKInitListener;

class SdkInitCallback implements SDKInitListener {
    final SdkInitRunnable initRunner;

    SdkInitCallback(SdkInitRunnable sdkInitRunnable) {
        this.initRunner = sdkInitRunnable;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess() {
        // Any exception while building the themes or starting init is only printed, so preLogin is
        // not reached on this path.
        try {
            AuthViewConfig ctAuthViewConfig = this.initRunner.controller.createCtAuthViewConfig();
            AutoLoginManager.getInstance().initAvoidPwd(this.initRunner.controller.context, this.initRunner.controller.createCmccAuthTheme(), ctAuthViewConfig, OneKeyLoginManager.createUnicomAuthTheme(), new AvoidPwdInitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
