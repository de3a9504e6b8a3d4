/*
 * Feeds the captcha web view's results into the login view. An error shows the status text,
 * readiness hides it again, and a success report stores the pass flag and the code on the login
 * view.
 */
package com.pelraria.busniess.login.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ishumei.sdk.captcha.SmCaptchaWebView;

class CaptchaResultListener implements SmCaptchaWebView.ResultListener {
  final MobileLoginView loginView;
  final TextView statusView;

  CaptchaResultListener(MobileLoginView loginView, TextView statusView) {
    this.loginView = loginView;
    this.statusView = statusView;
  }

  @Override
  public void onError(int code) {
    this.statusView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onReady() {
    if (this.statusView.getVisibility() == View.VISIBLE) {
      this.statusView.setVisibility(View.GONE);
    }

  }

  @Override
  public void onSuccess(CharSequence result, boolean passed) {
    this.loginView.captchaPassed = passed;
    // captchaPassed is overwritten on every report, but captchaCode only changes when the attempt
    // passed with a non-empty result, so a failed attempt keeps any earlier code.
    if (passed && !TextUtils.isEmpty(result)) {
      this.loginView.captchaCode = result.toString();
    }

  }
}
