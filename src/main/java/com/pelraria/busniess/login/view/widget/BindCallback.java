/*
 * Handles the two choices of the bind prompt. Confirm stores the token, turns on token login and
 * sends an SMS code for the prompt's openId with "bind"; cancel turns token login off and sends
 * "login".
 */
package com.pelraria.busniess.login.view.widget;

import com.pelraria.dialog.DialogFactory;

class BindCallback implements DialogFactory.ActionSheetListener {
  final WechatBindPrompt outer;
  final String token;

  BindCallback(WechatBindPrompt outer, String token) {
    this.outer = outer;
    this.token = token;
  }

  @Override
  public void onCancel(String button) {
    this.outer.loginView.useTokenLogin = false;
    this.outer.loginView.loginHelper.sendSmsCode(this.outer.openId, "login");
  }

  @Override
  public void onConfirm(String button) {
    this.outer.loginView.useTokenLogin = true;
    this.outer.loginView.token = this.token;
    this.outer.loginView.loginHelper.sendSmsCode(this.outer.openId, "bind");
  }
}
