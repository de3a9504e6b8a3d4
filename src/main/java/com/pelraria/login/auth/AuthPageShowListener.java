/*
 * Reacts when one of the three operator authorization pages becomes visible. It unregisters the
 * manager's loginStateListener from visibility callbacks and finishes the other activities in the
 * stack.
 */
package com.pelraria.login.auth;

import android.app.Activity;

import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.pelraria.domain.ActivityStack;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.sh.sdk.shareinstall.autologin.business.ui.UnicomLoginAuthActivity;

class AuthPageShowListener implements AppLifecycleMonitor.ActivityVisibilityListener {
    final OneKeyLoginManager controller;

    AuthPageShowListener(OneKeyLoginManager controller) {
        this.controller = controller;
    }

    @Override
    public void onVisibilityChanged(Activity activity) {
        if ((activity instanceof AuthActivity) || (activity instanceof LoginAuthActivity) || (activity instanceof UnicomLoginAuthActivity)) {
            AppLifecycleMonitor.removeVisibilityListener(this.controller.loginStateListener);
            // The activity to keep is identified by the canonical class name string of
            // LoginLastActivity.
            ActivityStack.finishOthers(LoginLastActivity.class.getCanonicalName());
        }
    }
}
