package com.pelraria.busniess.login.view.widget;

import android.text.TextUtils;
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
    // 0 is View.VISIBLE; onReady sets 8, View.GONE.
    this.statusView.setVisibility(0);
  }

  @Override
  public void onReady() {
    if (this.statusView.getVisibility() == 0) {
      this.statusView.setVisibility(8);
    }

  }

  @Override
  public void onSuccess(CharSequence result, boolean passed) {
    // passed is overwritten every time; captchaCode changes only on a passed, non-empty result.
    this.loginView.captchaPassed = passed;
    if (passed && !TextUtils.isEmpty(result)) {
      this.loginView.captchaCode = result.toString();
    }

  }
}
