/*
 * First step of SDK start-up: running it initializes ShareInstall with the manager's context and
 * hands the outcome to SdkInitCallback.
 */
package com.pelraria.login.auth;

import com.sh.sdk.shareinstall.ShareInstall;

class SdkInitRunnable implements Runnable {
    final OneKeyLoginManager controller;

    SdkInitRunnable(OneKeyLoginManager controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ShareInstall.getInstance().init(this.controller.context, new SdkInitCallback(this));
    }
}
