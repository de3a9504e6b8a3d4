/*
 * Passes the SMS form's successful login on to LoginLastActivity.onLoginSuccess; the
 * captcha-required callback does nothing.
 */
package com.pelraria.busniess.login.view.activity;

import com.pelraria.busniess.login.view.widget.MobileLoginView;

class LoginLastMobileListener implements MobileLoginView.MobileLoginListener {

    final LoginLastActivity activity;

    LoginLastMobileListener(LoginLastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess() {
        activity.onLoginSuccess();
    }

    @Override
    public void onCaptchaRequired() {
    }
}
