/*
 * Final step of SDK start-up. When password-free login finishes initializing, it marks the manager
 * as prefetching and calls preLogin; init errors are ignored.
 */
package com.pelraria.login.auth;

import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginInitListener;

class AvoidPwdInitCallback implements AvoidPwdLoginInitListener {
    final SdkInitCallback sdkInitOwner;

    AvoidPwdInitCallback(SdkInitCallback sdkInitCallback) {
        this.sdkInitOwner = sdkInitCallback;
    }

    @Override
    public void onInitError(String error) {
    }

    @Override
    public void onInitSuccess() {
        this.sdkInitOwner.initRunner.controller.mPrefetch = true;
        this.sdkInitOwner.initRunner.controller.preLogin();
    }
}
