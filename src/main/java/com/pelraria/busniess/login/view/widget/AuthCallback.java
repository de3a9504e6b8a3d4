/*
 * Resumes login after a successful auth step by setting the view's captchaChannel to "1" and
 * calling doLogin again; cancelling does nothing.
 */
package com.pelraria.busniess.login.view.widget;

import com.pelraria.login.callback.AuthCancelListener;

class AuthCallback implements AuthCancelListener {
  final MobileLoginView loginView;

  AuthCallback(MobileLoginView loginView) {
    this.loginView = loginView;
  }

  @Override
  public void onAuthSucceeded() {
    this.loginView.captchaChannel = "1";
    this.loginView.doLogin();
  }

  @Override
  public void onCancel() {
  }
}
