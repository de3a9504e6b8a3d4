/*
 * Implements the auth listener with empty bodies, so neither success nor cancel has any effect on
 * the login view.
 */
package com.pelraria.busniess.login.view.widget;

import com.pelraria.login.callback.AuthCancelListener;

class EmptyAuthCallback implements AuthCancelListener {
  final MobileLoginView loginView;

  EmptyAuthCallback(MobileLoginView loginView) {
    this.loginView = loginView;
  }

  @Override
  public void onAuthSucceeded() {
  }

  @Override
  public void onCancel() {
  }
}
