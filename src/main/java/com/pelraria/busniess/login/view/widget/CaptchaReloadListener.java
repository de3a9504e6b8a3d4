/*
 * Click handler for the captcha tip text: it hides the tip and asks the captcha web view in
 * MobileLoginView to reload.
 */
package com.pelraria.busniess.login.view.widget;

import android.view.View;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;

class CaptchaReloadListener implements View.OnClickListener {

    final MobileLoginView loginView;
    final TextView tipView;

    CaptchaReloadListener(MobileLoginView loginView, TextView tipView) {
        this.loginView = loginView;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        tipView.setVisibility(View.GONE);
        // captchaWebView is set in showCaptcha before this listener is created, so it is not null
        // here.
        loginView.captchaWebView.reloadCaptcha();
    }
}
