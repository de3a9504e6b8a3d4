/*
 * Confirming the action sheet sets the view's captchaScene to "1" and runs doLogin again;
 * cancelling leaves everything as it was.
 */
package com.pelraria.busniess.login.view.widget;

import com.pelraria.dialog.DialogFactory;

class LoginTypeCallback implements DialogFactory.ActionSheetListener {
  final MobileLoginView loginView;

  LoginTypeCallback(MobileLoginView loginView) {
    this.loginView = loginView;
  }

  @Override
  public void onCancel(String button) {
  }

  @Override
  public void onConfirm(String button) {
    this.loginView.captchaScene = "1";
    this.loginView.doLogin();
  }
}
