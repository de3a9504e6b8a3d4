/*
 * Chooses the next password-free login step from the status code. "-1" makes the manager call
 * checkAvoidPwdLogin with the same activity and bundle, and any other code goes on to
 * startAvoidPwdLogin. The success and enabled flags are not read.
 */
package com.pelraria.login.auth;

import android.app.Activity;
import android.os.Bundle;

import com.sh.sdk.shareinstall.autologin.listener.AvoidPwdLoginStatusCallBack;

class AvoidPwdStatusCallback implements AvoidPwdLoginStatusCallBack {
    final Activity activity;
    final Bundle bundle;
    final OneKeyLoginManager manager;

    AvoidPwdStatusCallback(OneKeyLoginManager oneKeyLoginManager, Activity activity, Bundle bundle) {
        this.manager = oneKeyLoginManager;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void callBack(boolean success, boolean enabled, String code) {
        if ("-1".equals(code)) {
            this.manager.checkAvoidPwdLogin(this.activity, this.bundle);
        } else {
            this.manager.startAvoidPwdLogin(this.activity, this.bundle);
        }
    }
}
