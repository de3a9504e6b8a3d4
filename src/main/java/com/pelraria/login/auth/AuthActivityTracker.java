/*
 * Records the most recently resumed operator authorization page on the one-key login manager.
 * Later steps, such as the contact-service dialog in OneKeyVerifyListener, then have an activity
 * to show on.
 */
package com.pelraria.login.auth;

import android.app.Activity;

import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.pelraria.business.app.base.AppLifecycleMonitor;
import com.sh.sdk.shareinstall.autologin.business.ui.UnicomLoginAuthActivity;

class AuthActivityTracker implements AppLifecycleMonitor.ActivityPauseResumeListener {
    final OneKeyLoginManager controller;

    AuthActivityTracker(OneKeyLoginManager controller) {
        this.controller = controller;
    }

    /**
     * Pauses are ignored, and the stored activity is not cleared.
     */
    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
        if ((activity instanceof AuthActivity) || (activity instanceof LoginAuthActivity) || (activity instanceof UnicomLoginAuthActivity)) {
            this.controller.activity = activity;
        }
    }
}
